package com.calrelix.base.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Static lookups that prefer an Intent extra and fall back to the Bundle from reader.getBundle().
 * When a lookup fails they return a default instead of throwing.
 */
public class AboutUtils {

    private static final String TAG = "AboutUtils";
    
    /**
     * Returns the metadata value associated with tag parameter. Returns 0 if
     * not associated to a metadata value or metadata is not defined.
     * 
     * @param reader
     *            Reader to get the metadata from
     * @param tag
     *            Metadata tag
     * @return int with metadata value. Returns 0 if no metadata defined.
     */
    public static int getMetadataId(MetaDataReader reader, String tag) {
        // A null bundle leaves the result 0. Bundle.getInt also returns 0 for a missing key or a
        // non-int value.
        Bundle meta = reader.getBundle();

        int resourceId = 0;
        if (meta != null) {
            try {
                resourceId = meta.getInt(tag);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Metadata not valid id.", e);

            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Resource not found.", e);
            }
        }
        return resourceId;
    }
    
    /**
     * Returns the resourceId associated with tag. If intent contains extra
     * with name extraName the resource is looked up using package name. If the
     * intent doesn't contain the extra, the resourceId is retrieved from the
     * metadata. Returns 0 if not found.
     * 
     * @param reader
     *            Reader to get the metadata from
     * @param context
     *            context
     * @param packageName
     *            package name
     * @param intent
     *            Current intent
     * @param extraName
     *            extra name
     * @param metaTag
     *            metadata tag to get the resource Id
     * @return int with resource Id
     */
    public static int getResourceIdExtraOrMetadata(MetaDataReader reader, Context context,
            String packageName, Intent intent, String extraName,
            String metaTag) {
        int resourceId = 0;
        // An extra that is present but null falls through to metadata. intent must not be null.
        if (intent.hasExtra(extraName) && intent.getStringExtra(extraName) != null) {
            try {
                final String resourceName = intent.getStringExtra(extraName);
                Resources resources = context.getPackageManager()
                        .getResourcesForApplication(packageName);

                Log.i(TAG, "Looking up resource Id for " + resourceName);
                // With an empty type, resourceName must carry its type, as in "drawable/logo".
                // getIdentifier returns 0 when nothing matches.
                resourceId = resources.getIdentifier(resourceName, "", packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package leaves the result 0.
                Log.e(TAG, "Package name not found", e);
            }
        } else {
            Bundle meta = reader.getBundle();
            if (meta != null) {
                // Returns 0 if the tag is absent.
                resourceId = meta.getInt(metaTag);
            }
        }
        return resourceId;
    }
    
    /**
     * Get string from extra in intent or metadata. Looks if the intent has
     * extra valueName and returns it. If not found, looks in AndroidManifest
     * for metadata metaDataTag. Returns the string value associated to
     * metaDataTag tag in AndroidManifest. If not found returns "".
     * 
     * @param context
     *            App context
     * @param packageName
     *            Package Name
     * @param intent
     *            Current intent to get the data from
     * @param valueName
     *            Name of the extra to get the value
     * @param metaDataTag
     *            Name of the metadata Tag to get the data from
     * @return String associated with metaDataTag
     */
    public static String getStringExtraOrMetadata(MetaDataReader reader, Context context,
            String packageName, Intent intent, String valueName,
            String metaDataTag) {
        String value = "";

        // From intent
        if (intent.hasExtra(valueName) && intent.getStringExtra(valueName) != null) {
            value = intent.getStringExtra(valueName);
        } else {
            // From metadata string
            Bundle meta = reader.getBundle();

            // An empty metadata string counts as missing and moves on to the resource lookup.
            if (meta != null && !TextUtils.isEmpty(meta.getString(metaDataTag))) {
                value = meta.getString(metaDataTag);
            } else {
                // From Metadata Resource
                if (meta != null) {
                    try {
                        // A string-valued or missing tag reads as 0 here. getString(0) then throws
                        // Resources.NotFoundException, which ends in "".
                        int resourceId = meta.getInt(metaDataTag);
                        value = context.getPackageManager().getResourcesForApplication(packageName)
                                .getString(resourceId);
                        if (!TextUtils.isEmpty(value)) {
                            return value;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e(TAG, "Package name not found ", e);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Metadata not valid id.", e);
                    } catch (Resources.NotFoundException e) {
                        Log.e(TAG, "Resource not found.", e);
                    }
                }
                // Reached on every failure path and when the resource is empty, so the caller gets
                // "" rather than null.
                value = "";
            }
        }
        return value;
    }
    
    /**
     * Get boolean value or metadata. Return true if not found.
     * 
     * @param reader
     *            Reader to get the metadata from
     * @param context
     *            Context
     * @param packageName
     *            Package of the current App
     * @param intent
     *            Current intent
     * @param valueName
     *            Resource Name to get the extra value
     * @param metaDataTag
     *            Metadata tag to get the extra value if not found in intent
     * @return Boolean associated with the metadata or true if not found.
     */
    public static Boolean getBooleanExtraOrMetadata(MetaDataReader reader, Context context,
            String packageName, Intent intent, String valueName,
            String metaDataTag) {
        Boolean value = true;

        // From intent
        if (intent.hasExtra(valueName)) {
            // An extra of another type also yields the default true.
            value = intent.getBooleanExtra(valueName, true);
        } else {
            // From metadata boolean
            Bundle meta = reader.getBundle();

            if (meta != null && meta.get(metaDataTag) instanceof Boolean) {
                value = meta.getBoolean(metaDataTag);
            } else {
                // From metadata resource
                if (meta != null) {
                    try {
                        int resourceId = meta.getInt(metaDataTag);
                        value = context.getPackageManager().getResourcesForApplication(packageName)
                                .getBoolean(resourceId);
                        return value;
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e(TAG, "Package name not found ", e);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Metadata not valid id.", e);
                    } catch (Resources.NotFoundException e) {
                        Log.e(TAG, "Resource not found.", e);
                    }
                }
                // Default when there is neither an extra nor a boolean in the metadata.
                value = true;
            }
        }
        return value;
    }
    
    /**
     * Get the text string from a text array by inserting \n. If textArray is
     * null it returns "".
     * 
     * @param textArray
     *            String array to get the text from.
     * @return String formated from Array.
     */
    public static String getTextFromArray(String[] textArray) {
        String text = "";
        if (textArray != null) {
            // Null elements appear as "null". For example, {"a", "b"} gives "a\nb", and an empty
            // array gives "".
            for (String textP : textArray) {
                text += textP + "\n";
            }
            if (text.length() > 0) {
                // Drops the newline appended after the last element.
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }
    
    /**
     * Gets the resource ids of the typed array whose id is stored under
     * metadataName in the metadata. The intent is not consulted.
     * 
     * @param reader
     *            Reader to get the metadata from
     * @param context
     *            Context to work with
     * @param packageName
     *            Name of the package to get resources
     * @param intent
     *            Intent
     * @param valuesName
     *            name of the extra values
     * @param metadataName
     *            metadata tag
     * @return resource ids of the typed array, or null if not found
     */
    public static int[] getTypeResourcesExtraOrMetadata(MetaDataReader reader, Context context,
            String packageName, Intent intent, String valuesName,
            String metadataName) {
        // Stays null when the bundle is null or any lookup below fails.
        int[] typeResourceIds = null;

        Bundle meta = reader.getBundle();

        if (meta != null) {
            try {
                // A missing tag reads as 0, which obtainTypedArray rejects with
                // Resources.NotFoundException, leaving the result null.
                int resourceIdTypeArrays = meta.getInt(metadataName);
                TypedArray typeValues = context.getPackageManager()
                        .getResourcesForApplication(packageName)
                        .obtainTypedArray(resourceIdTypeArrays);
                // Retrieve resources ID.
                typeResourceIds = new int[typeValues.length()];
                for (int i = 0; i < typeValues.length(); i++) {
                    // Entries that are not resource references come back as 0.
                    typeResourceIds[i] = typeValues.getResourceId(i, 0);
                }
                typeValues.recycle();
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Package name not found ", e);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Metadata not valid id.", e);
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Resource not found.", e);
            }
        }

        return typeResourceIds;
    }
    
    /**
     * Gets the string array from the intent, looking first for the
     * extra arrayName and then looking up into the metadata the id resource
     * associated with metadataTag.
     * 
     * @param reader
     *            Reader to get the metadata from
     * @param context
     *            Context
     * @param packageName
     *            PackageName
     * @param intent
     *            Intent
     * @param arrayName
     *            Name of the extra intent with the string array.
     * @param metadataTag
     *            Name of the metadata tag with the string array resource id.
     * @return string array, or null if not found
     */
    public static String[] getStringArrayExtraOrMetadata(MetaDataReader reader, Context context,
            String packageName, Intent intent, String arrayName,
            String metadataTag) {
        String[] stringArray = null;

        // From intent
        if (intent.hasExtra(arrayName) && intent.getStringArrayExtra(arrayName) != null) {
            // A present extra wins even when the array is empty. A null extra falls back to
            // metadata.
            stringArray = intent.getStringArrayExtra(arrayName);
        } else {
            // From metadata resource
            Bundle meta = reader.getBundle();

            if (meta != null) {
                try {
                    // A missing tag reads as 0. getStringArray(0) then throws
                    // Resources.NotFoundException, so the result stays null.
                    int resourceId = meta.getInt(metadataTag);
                    stringArray = context.getPackageManager().getResourcesForApplication(packageName)
                            .getStringArray(resourceId);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "Package name not found ", e);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Metadata not valid id.", e);
                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "Resource not found.", e);
                }
            }
        }
        // Null when neither source yields an array.
        return stringArray;
    }
}
