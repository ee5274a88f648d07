/*
 * Response shape for news and shared-photo lists, parsed in place through DataClass. Its
 * NewListInfo items are ORMLite rows in the newlistinfo table, and the class extends
 * BaseDaoEnabled. Items are Serializable, so the adapters can put a whole item into a Bundle under
 * "newscontent". Every NewListInfo field except dbId is a String, including counts and flags, so
 * code compares them as text, for example contextType "1".
 */
package com.teltavia.yy.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻(及随手拍分享)列表
 */
public class NewListItemDataClass extends DataClass {
    /**
     * Text here, unlike the int code in HomePagerAdvertisingFigureClass.
     */
    public String code;
    public String msg;
    public Data data;

    /**
     * Each list is filled only when the response carries its key; absent lists stay null.
     */
    public static class Data {
        public List<NewListInfo> dataList;
        public List<NewListInfo> news;
        // 轮播图
        public List<NewListInfo> carousels;
    }

    /**
     * 一条新闻或分享, 也存入本地数据库
     */
    @DatabaseTable(tableName = "newlistinfo")
    public static class NewListInfo extends BaseDaoEnabled<NewListInfo, Integer> implements Serializable {
        // 数据库自增主键
        @DatabaseField(generatedId = true)
        public int dbId;
        /**
         * Server id, separate from dbId; openNews sends it as the "columnsId" extra.
         */
        @DatabaseField
        public String id;
        /**
         * openNews sends this as the "informationId" extra, and BusinessInfoAdapter copies the
         * shop id into it.
         */
        @DatabaseField
        public String informationId;
        @DatabaseField
        public String threeindexname;
        @DatabaseField
        public String indexname;
        @DatabaseField
        public String sortNo;
        @DatabaseField
        public String titlename;
        @DatabaseField
        public String listViewType;
        @DatabaseField
        public String title;
        /**
         * Opens the list meta line when non-empty.
         */
        @DatabaseField
        public String infoSource;
        /**
         * Stored, but the list meta line uses onlineTime instead.
         */
        @DatabaseField
        public String onlineDate;
        /**
         * Follows infoSource in the list meta line.
         */
        @DatabaseField
        public String onlineTime;
        @DatabaseField
        public String viewCount;
        /**
         * A count as text; list rows append 评论 only when it is non-empty.
         */
        @DatabaseField
        public String replyCount;
        @DatabaseField
        public String type;
        @DatabaseField
        public String infoLabel;
        /**
         * Comma-separated URLs; list rows show only the first, and rows hide the image when this
         * is empty.
         */
        @DatabaseField
        public String images;
        @DatabaseField
        public String multipleImgCount;
        @DatabaseField
        public String contentUrl;
        @DatabaseField
        public String isDataType;
        /**
         * "3" opens NewDetailZhuanTiActivity, but only when contextType is neither "1" nor "3".
         */
        @DatabaseField
        public String detailViewType;
        @DatabaseField
        public String sourceType;
        /**
         * Shown in shared-photo rows only when descs is null or empty.
         */
        @DatabaseField
        public String content;
        @DatabaseField
        public String userId;
        @DatabaseField
        public String priseCount;
        @DatabaseField
        public String shootType;
        /**
         * Shown as-is in shared-photo rows, as are place and nickname.
         */
        @DatabaseField
        public String createTime;
        @DatabaseField
        public String place;
        @DatabaseField
        public String userImg;
        @DatabaseField
        public String nickname;
        /**
         * Preferred over content in shared-photo rows.
         */
        @DatabaseField
        public String descs;
        @DatabaseField
        public String isPraised;
        @DatabaseField
        public String status;
        /**
         * "1" opens BigPicActivity and "3" opens ChainWebView; this is checked before
         * detailViewType.
         */
        @DatabaseField
        public String contextType;
        /**
         * BusinessInfoAdapter fills url, shareUrl, synopsis and commentType from shop data.
         */
        @DatabaseField
        public String url;
        @DatabaseField
        public String shareUrl;
        @DatabaseField
        public String synopsis;
        @DatabaseField
        public String commentType;

        /**
         * Plain accessors over the public fields; the adapters here read the fields directly.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInformationId() {
            return informationId;
        }

        public void setInformationId(String informationId) {
            this.informationId = informationId;
        }

        public String getThreeindexname() {
            return threeindexname;
        }

        public void setThreeindexname(String threeindexname) {
            this.threeindexname = threeindexname;
        }

        public String getIndexname() {
            return indexname;
        }

        public void setIndexname(String indexname) {
            this.indexname = indexname;
        }

        public String getSortNo() {
            return sortNo;
        }

        public void setSortNo(String sortNo) {
            this.sortNo = sortNo;
        }

        public String getTitlename() {
            return titlename;
        }

        public void setTitlename(String titlename) {
            this.titlename = titlename;
        }

        public String getListViewType() {
            return listViewType;
        }

        public void setListViewType(String listViewType) {
            this.listViewType = listViewType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfoSource() {
            return infoSource;
        }

        public void setInfoSource(String infoSource) {
            this.infoSource = infoSource;
        }

        public String getOnlineDate() {
            return onlineDate;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getViewCount() {
            return viewCount;
        }

        public void setViewCount(String viewCount) {
            this.viewCount = viewCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getInfoLabel() {
            return infoLabel;
        }

        public void setInfoLabel(String infoLabel) {
            this.infoLabel = infoLabel;
        }

        /**
         * Returns the raw comma-separated text, not a list.
         */
        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getMultipleImgCount() {
            return multipleImgCount;
        }

        public void setMultipleImgCount(String multipleImgCount) {
            this.multipleImgCount = multipleImgCount;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getIsDataType() {
            return isDataType;
        }

        public void setIsDataType(String isDataType) {
            this.isDataType = isDataType;
        }

        public String getDetailViewType() {
            return detailViewType;
        }

        public void setDetailViewType(String detailViewType) {
            this.detailViewType = detailViewType;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPriseCount() {
            return priseCount;
        }

        public void setPriseCount(String priseCount) {
            this.priseCount = priseCount;
        }

        public String getShootType() {
            return shootType;
        }

        public void setShootType(String shootType) {
            this.shootType = shootType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDescs() {
            return descs;
        }

        public void setDescs(String descs) {
            this.descs = descs;
        }

        public String getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(String isPraised) {
            this.isPraised = isPraised;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Raw text; callers compare it with "1" and "3".
         */
        public String getContextType() {
            return contextType;
        }

        public void setContextType(String contextType) {
            this.contextType = contextType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }
    }
}
