// Stand-in for the Crashlytics Answers kit (analytics service, not part of this project): a
// content view event.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentViewEvent {
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public ContentViewEvent putContentName(String name) { attributes.put("contentName", name); return this; }

    public ContentViewEvent putContentType(String type) { attributes.put("contentType", type); return this; }

    public ContentViewEvent putContentId(String id) { attributes.put("contentId", id); return this; }

    @Override public String toString() { return attributes.toString(); }
}
