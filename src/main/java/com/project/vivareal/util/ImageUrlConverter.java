/*
 * Fills the {action}, {width} and {height} placeholders of an image URL template.
 */
package com.project.vivareal.util;

public class ImageUrlConverter {
    public static String toDefaultSizeUrl(String url){
        return replaceSizePlaceholders(url, 870, 653);
    }

    public static String replaceSizePlaceholders(String url, int width, int height){
        // A null URL comes back as null. toDefaultSizeUrl turns "/{action}/{width}x{height}/a.jpg"
        // into "/fit-in/870x653/a.jpg".
        if (url != null) {
            url = url.replace("{action}", "fit-in");
            url = url.replace("{width}", String.valueOf(width));
            url = url.replace("{height}", String.valueOf(height));
        }
        return url;
    }

}
