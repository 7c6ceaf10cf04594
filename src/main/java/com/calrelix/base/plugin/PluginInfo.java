package com.calrelix.base.plugin;

/**
 * Describes one plugin entry in the list returned by Plugin.getInfos.
 */
public class PluginInfo {
}
