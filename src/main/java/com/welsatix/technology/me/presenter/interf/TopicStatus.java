/*
 * Source-only string constants for a topic's status, such as the topicStatus value that publish
 * sends.
 */
package com.welsatix.technology.me.presenter.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TopicStatus {
    String DRAFTBOX = "DRAFTBOX";
    String POPULAR = "POPULAR";
    String ANONYMOUSPUB = "ANONYMOUSPUB";
    String NOPUBLISHE = "NOPUBLISHE";
    String PUBLISHED = "PUBLISHED";

}
