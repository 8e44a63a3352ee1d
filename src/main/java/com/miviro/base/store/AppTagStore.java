/*
 * Contract for storing and reading arbitrary objects under string tags.
 */
package com.miviro.base.store;

public interface AppTagStore {

    Object getTag(String tag);

    void setTag(String tag, Object value);

}
