package com.calrelix.base;

public final class R {
}
