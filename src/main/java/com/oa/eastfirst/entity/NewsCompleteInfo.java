package com.oa.eastfirst.entity;

/**
 * What the article page hands to NewsDetail.webLoadComplete once it has loaded. The app only
 * checks that it parsed, so no field of it is read.
 */
public class NewsCompleteInfo {
}
