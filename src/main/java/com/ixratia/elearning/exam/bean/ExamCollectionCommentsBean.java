/*
 * Holds one page of collected comments as a plain serializable data holder. The outer class
 * carries the paging figures plus the page's rows. Each row (ListBean) carries one comment with
 * its author, target and counters, plus its own list of replies (CommentReplysBean). Values only
 * enter and leave through setters and getters; no method computes, checks or links one field to
 * another, so the paging numbers are exactly what the filler set. Every nested class is static and
 * Serializable, so an instance and its lists can be written out with standard Java serialization
 * as one unit.
 */
package com.ixratia.elearning.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @describe:收藏点评列表数据
 */
public class ExamCollectionCommentsBean implements Serializable {

    /**
     * The int paging fields start at 0 and the booleans at false until set. Nothing keeps them
     * consistent with each other: for instance, setTotal leaves pages, isLastPage and hasNextPage
     * unchanged, so readers rely on whatever filled them.
     */
    private int endRow;
    private boolean hasNextPage;
    private boolean hasPreviousPage;
    /**
     * The field carries an is prefix, so its accessors become isIsFirstPage and setIsFirstPage.
     * Under JavaBeans naming a boolean getter isX maps to property x, which keeps the property
     * name equal to the field name isFirstPage; isLastPage follows the same pattern.
     */
    private boolean isFirstPage;
    private boolean isLastPage;
    private int navigateFirstPage;
    private int navigateLastPage;
    private int navigatePages;
    private int nextPage;
    private int pageNum;
    private int pageSize;
    private int pages;
    private int prePage;
    private int size;
    private int startRow;
    private int total;
    /**
     * Both lists stay null until a setter runs, so code reading getList or getNavigatepageNums on
     * a fresh instance must handle null rather than an empty list.
     */
    private List<ListBean> list;
    /**
     * Spelled navigatepageNums with a lower-case p, and its accessors use the same spelling; any
     * code that maps properties by accessor name depends on that exact casing.
     */
    private List<Integer> navigatepageNums;

    public int getEndRow() {
        return endRow;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPreviousPage() {
        return hasPreviousPage;
    }

    public void setHasPreviousPage(boolean hasPreviousPage) {
        this.hasPreviousPage = hasPreviousPage;
    }

    /**
     * For a bean that was built but never filled, this reads false, the same as a real middle
     * page, so false alone does not prove a page was loaded.
     */
    public boolean isIsFirstPage() {
        return isFirstPage;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.isFirstPage = isFirstPage;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    public void setIsLastPage(boolean isLastPage) {
        this.isLastPage = isLastPage;
    }

    public int getNavigateFirstPage() {
        return navigateFirstPage;
    }

    public void setNavigateFirstPage(int navigateFirstPage) {
        this.navigateFirstPage = navigateFirstPage;
    }

    public int getNavigateLastPage() {
        return navigateLastPage;
    }

    public void setNavigateLastPage(int navigateLastPage) {
        this.navigateLastPage = navigateLastPage;
    }

    public int getNavigatePages() {
        return navigatePages;
    }

    public void setNavigatePages(int navigatePages) {
        this.navigatePages = navigatePages;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getStartRow() {
        return startRow;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, so edits a caller makes to it change this bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference instead of copying it, so the same list is then shared between
     * this bean and the caller.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<Integer> getNavigatepageNums() {
        return navigatepageNums;
    }

    public void setNavigatepageNums(List<Integer> navigatepageNums) {
        this.navigatepageNums = navigatepageNums;
    }

    /**
     * One comment row, with reference fields defaulting to null and ints to 0. Replies sit in
     * commentReplys only one level deep, since CommentReplysBean has no reply list of its own.
     */
    public static class ListBean implements Serializable {

        /**
         * collectionNum and collectionTotal, like likeNum and likeTotal, are separate stored ints;
         * setting one never changes the other.
         */
        private int collectionNum;
        private int collectionTotal;
        private int commentId;
        /**
         * commentType, isPass, isShow, popularity, postAuthor and totalComment are declared
         * Object, so this class fixes no type for them. Readers must test the runtime type before
         * casting. For Java serialization to succeed, whatever is stored in them must itself be
         * Serializable or null.
         */
        private Object commentType;
        private String content;
        private String createTime;
        private String fromAvatar;
        private int fromMemberId;
        private String fromNickName;
        private int id;
        private Object isPass;
        private Object isShow;
        private int likeNum;
        private int likeTotal;
        private String modifyTime;
        private int myCollection;
        private int myLike;
        private Object popularity;
        private Object postAuthor;
        private int replyNum;
        private int tid;
        private String toAvatar;
        private int toMemberId;
        private String toNickName;
        private Object totalComment;
        private int type;
        /**
         * Null until set; a null list and an empty list are different states here, and
         * getCommentReplys returns whichever was stored.
         */
        private List<CommentReplysBean> commentReplys;

        public int getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(int collectionNum) {
            this.collectionNum = collectionNum;
        }

        public int getCollectionTotal() {
            return collectionTotal;
        }

        public void setCollectionTotal(int collectionTotal) {
            this.collectionTotal = collectionTotal;
        }

        public int getCommentId() {
            return commentId;
        }

        public void setCommentId(int commentId) {
            this.commentId = commentId;
        }

        public Object getCommentType() {
            return commentType;
        }

        public void setCommentType(Object commentType) {
            this.commentType = commentType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFromAvatar() {
            return fromAvatar;
        }

        public void setFromAvatar(String fromAvatar) {
            this.fromAvatar = fromAvatar;
        }

        public int getFromMemberId() {
            return fromMemberId;
        }

        public void setFromMemberId(int fromMemberId) {
            this.fromMemberId = fromMemberId;
        }

        public String getFromNickName() {
            return fromNickName;
        }

        public void setFromNickName(String fromNickName) {
            this.fromNickName = fromNickName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getIsPass() {
            return isPass;
        }

        public void setIsPass(Object isPass) {
            this.isPass = isPass;
        }

        public Object getIsShow() {
            return isShow;
        }

        public void setIsShow(Object isShow) {
            this.isShow = isShow;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getLikeTotal() {
            return likeTotal;
        }

        public void setLikeTotal(int likeTotal) {
            this.likeTotal = likeTotal;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getMyCollection() {
            return myCollection;
        }

        public void setMyCollection(int myCollection) {
            this.myCollection = myCollection;
        }

        public int getMyLike() {
            return myLike;
        }

        public void setMyLike(int myLike) {
            this.myLike = myLike;
        }

        public Object getPopularity() {
            return popularity;
        }

        public void setPopularity(Object popularity) {
            this.popularity = popularity;
        }

        public Object getPostAuthor() {
            return postAuthor;
        }

        public void setPostAuthor(Object postAuthor) {
            this.postAuthor = postAuthor;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getToAvatar() {
            return toAvatar;
        }

        public void setToAvatar(String toAvatar) {
            this.toAvatar = toAvatar;
        }

        public int getToMemberId() {
            return toMemberId;
        }

        public void setToMemberId(int toMemberId) {
            this.toMemberId = toMemberId;
        }

        public String getToNickName() {
            return toNickName;
        }

        public void setToNickName(String toNickName) {
            this.toNickName = toNickName;
        }

        public Object getTotalComment() {
            return totalComment;
        }

        public void setTotalComment(Object totalComment) {
            this.totalComment = totalComment;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<CommentReplysBean> getCommentReplys() {
            return commentReplys;
        }

        public void setCommentReplys(List<CommentReplysBean> commentReplys) {
            this.commentReplys = commentReplys;
        }

        /**
         * One reply under a ListBean row. It repeats most of the row's fields but lacks, among
         * others, collectionTotal, likeTotal, replyNum, type and a nested reply list.
         */
        public static class CommentReplysBean implements Serializable {

            /**
             * Ints here default to 0 and Strings to null, so a reply filled without a given value
             * reports 0 or null rather than failing.
             */
            private int collectionNum;
            private int commentId;
            private String content;
            private String createTime;
            private String fromAvatar;
            private int fromMemberId;
            private String fromNickName;
            private int id;
            private Object isPass;
            private Object isShow;
            private int likeNum;
            private String modifyTime;
            /**
             * In ListBean, toAvatar and toNickName are String and toMemberId is int, but here all
             * three are Object. Moving a value between the two classes therefore needs an explicit
             * cast or conversion. toMemberId may also be null here, whereas the int in ListBean
             * defaults to 0.
             */
            private Object toAvatar;
            private Object toMemberId;
            private Object toNickName;

            public int getCollectionNum() {
                return collectionNum;
            }

            public void setCollectionNum(int collectionNum) {
                this.collectionNum = collectionNum;
            }

            public int getCommentId() {
                return commentId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getFromAvatar() {
                return fromAvatar;
            }

            public void setFromAvatar(String fromAvatar) {
                this.fromAvatar = fromAvatar;
            }

            public int getFromMemberId() {
                return fromMemberId;
            }

            public void setFromMemberId(int fromMemberId) {
                this.fromMemberId = fromMemberId;
            }

            public String getFromNickName() {
                return fromNickName;
            }

            public void setFromNickName(String fromNickName) {
                this.fromNickName = fromNickName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getIsPass() {
                return isPass;
            }

            public void setIsPass(Object isPass) {
                this.isPass = isPass;
            }

            public Object getIsShow() {
                return isShow;
            }

            public void setIsShow(Object isShow) {
                this.isShow = isShow;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public Object getToAvatar() {
                return toAvatar;
            }

            /**
             * Accepts any object, such as a String or an Integer, without checking; the getter
             * hands back exactly that object.
             */
            public void setToAvatar(Object toAvatar) {
                this.toAvatar = toAvatar;
            }

            public Object getToMemberId() {
                return toMemberId;
            }

            public void setToMemberId(Object toMemberId) {
                this.toMemberId = toMemberId;
            }

            public Object getToNickName() {
                return toNickName;
            }

            public void setToNickName(Object toNickName) {
                this.toNickName = toNickName;
            }
        }
    }
}
