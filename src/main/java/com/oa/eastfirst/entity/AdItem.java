/*
 * Public-field holder for one ad: title, image, link, package and share-result link.
 */
package com.oa.eastfirst.entity;

public class AdItem {
    public String title;
    public String imageUrl;

    public String url;

    public String pkg;

    public String shareResultUrl;
}
