package com.calrelix.theme;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Configures the server addresses of the theme list and the recommended apps; read from the
 * Application class by ServerConfig.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ThemeConfig {

    /** Filled with the package name, the theme type, the first item and the page size. */
    String ThemeDownalodUri();

    /** Filled with the package name, the first item and the page size. */
    String RecommandUri();
}
