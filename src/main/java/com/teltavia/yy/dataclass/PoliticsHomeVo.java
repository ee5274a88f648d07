/*
 * Holds one public-petition entry as String fields with read-only getters. Even the view and reply
 * counts are text, so callers must parse them before any arithmetic. Being Serializable, an entry
 * can be written whole with Java serialization.
 */
package com.teltavia.yy.dataclass;

import java.io.Serializable;

/**
 * 民声(问政)条目
 */
public class PoliticsHomeVo implements Serializable {
    public String id;
    public String title;
    public String status;
    public String viewCount;
    public String replyCount;
    public String createTime;
    public String content;
    public String replyContent;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
