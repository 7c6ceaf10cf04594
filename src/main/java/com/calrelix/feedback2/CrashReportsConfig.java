package com.calrelix.feedback2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Configures the address that feedback is sent to.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CrashReportsConfig {

    /**
     * Read at runtime from the annotated type. This value applies when the type sets no FeedbackUri.
     */
    String FeedbackUri () default "http://203.0.113.10/rest/weather/v1/feedback";

}
