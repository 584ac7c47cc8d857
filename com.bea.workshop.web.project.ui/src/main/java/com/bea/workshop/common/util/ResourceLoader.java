package com.bea.workshop.common.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Looks up texts in the .properties file named after a class, beside that class.
 */
public class ResourceLoader {
    private final ResourceBundle _bundle;

    public ResourceLoader( Class<?> owner ) {
        _bundle = ResourceBundle.getBundle(owner.getName(), Locale.getDefault(),
                owner.getClassLoader());
    }

    public String resource( String key ) {
        return _bundle.getString(key);
    }
}
