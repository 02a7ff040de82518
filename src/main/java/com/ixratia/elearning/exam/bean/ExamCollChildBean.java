/*
 * Holds one page of item records together with paging figures: page number and size, row range,
 * neighbouring pages and totals. It also defines the nested ListBean record type for each item.
 * Every member is a plain field with a getter and setter, and nothing is derived or checked.
 * Agreement between fields, such as size against list or pageNum against isFirstPage, is up to
 * whoever fills the object. Both classes implement Serializable, so an instance can travel whole
 * through Java serialization if the lists and values it holds are serializable too.
 */
package com.ixratia.elearning.exam.bean;

import java.io.Serializable;
import java.util.List;

public class ExamCollChildBean implements Serializable {

  /**
   * Unset ints read as 0 and unset booleans as false, so a blank object looks like page 0 with no
   * next or previous page.
   */
  private int           endRow;
  private boolean       hasNextPage;
  private boolean       hasPreviousPage;
  private boolean       isFirstPage;
  private boolean       isLastPage;
  private int           navigateFirstPage;
  private int           navigateLastPage;
  private int           navigatePages;
  private int           nextPage;
  private int           pageNum;
  private int           pageSize;
  private int           pages;
  private int           prePage;
  private int           size;
  private int           startRow;
  private int           total;
  /**
   * Both lists stay null until set, so callers must check for null before iterating.
   */
  private List<ListBean> list;
  private List<Integer> navigatepageNums;

  public int getEndRow() {
    return endRow;
  }

  /**
   * Returns the stored list itself, so changes made through it alter this object.
   */
  public List<ListBean> getList() {
    return list;
  }

  public int getNavigateFirstPage() {
    return navigateFirstPage;
  }

  public int getNavigateLastPage() {
    return navigateLastPage;
  }

  public int getNavigatePages() {
    return navigatePages;
  }

  /**
   * Returns the stored page-number list or null, with the same sharing rule as getList.
   */
  public List<Integer> getNavigatepageNums() {
    return navigatepageNums;
  }

  public int getNextPage() {
    return nextPage;
  }

  public int getPageNum() {
    return pageNum;
  }

  public int getPageSize() {
    return pageSize;
  }

  public int getPages() {
    return pages;
  }

  public int getPrePage() {
    return prePage;
  }

  public int getSize() {
    return size;
  }

  public int getStartRow() {
    return startRow;
  }

  public int getTotal() {
    return total;
  }

  public boolean isHasNextPage() {
    return hasNextPage;
  }

  public boolean isHasPreviousPage() {
    return hasPreviousPage;
  }

  /**
   * The accessor puts "is" in front of the field name, giving isIsFirstPage and isIsLastPage; the
   * flag is returned as stored.
   */
  public boolean isIsFirstPage() {
    return isFirstPage;
  }

  public boolean isIsLastPage() {
    return isLastPage;
  }

  public void setEndRow(int endRow) {
    this.endRow = endRow;
  }

  public void setHasNextPage(boolean hasNextPage) {
    this.hasNextPage = hasNextPage;
  }

  public void setHasPreviousPage(boolean hasPreviousPage) {
    this.hasPreviousPage = hasPreviousPage;
  }

  public void setIsFirstPage(boolean isFirstPage) {
    this.isFirstPage = isFirstPage;
  }

  public void setIsLastPage(boolean isLastPage) {
    this.isLastPage = isLastPage;
  }

  /**
   * Keeps the given reference without copying, so later changes to the caller's list show up here.
   */
  public void setList(List<ListBean> list) {
    this.list = list;
  }

  public void setNavigateFirstPage(int navigateFirstPage) {
    this.navigateFirstPage = navigateFirstPage;
  }

  public void setNavigateLastPage(int navigateLastPage) {
    this.navigateLastPage = navigateLastPage;
  }

  public void setNavigatePages(int navigatePages) {
    this.navigatePages = navigatePages;
  }

  /**
   * Stored as given; nothing checks these numbers against navigateFirstPage, navigateLastPage or
   * navigatePages.
   */
  public void setNavigatepageNums(List<Integer> navigatepageNums) {
    this.navigatepageNums = navigatepageNums;
  }

  public void setNextPage(int nextPage) {
    this.nextPage = nextPage;
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setPrePage(int prePage) {
    this.prePage = prePage;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setStartRow(int startRow) {
    this.startRow = startRow;
  }

  /**
   * Stored as given; nothing recomputes pages, startRow or endRow from total and pageSize.
   */
  public void setTotal(int total) {
    this.total = total;
  }

  /**
   * A static nested class, so a ListBean can be built and serialized without an enclosing
   * ExamCollChildBean.
   */
  public static class ListBean implements Serializable{

    private int    collectionNum;
    private int    collectionTotal;
    private int    commentId;
    private String content;
    /**
     * Both times are kept as strings with no parsing or format check.
     */
    private String createTime;
    private String fromAvatar;
    private int    fromMemberId;
    private String fromNickName;
    private int    id;
    /**
     * These flags are ints rather than booleans, and this class gives no meaning to their values.
     */
    private int    isPass;
    private int    isShow;
    private int    likeNum;
    private int    likeTotal;
    private String modifyTime;
    private int    myCollection;
    private int    myLike;
    private String toAvatar;
    private int    toMemberId;
    private String toNickName;
    /**
     * Declared as Object, so whatever value a reader puts here is kept as is. Serializing the item
     * fails with NotSerializableException if that value is not serializable.
     */
    private Object totalComment;
    private int    type;

    public int getCollectionNum() {
      return collectionNum;
    }

    public int getCollectionTotal() {
      return collectionTotal;
    }

    public int getCommentId() {
      return commentId;
    }

    public String getContent() {
      return content;
    }

    public String getCreateTime() {
      return createTime;
    }

    public String getFromAvatar() {
      return fromAvatar;
    }

    public int getFromMemberId() {
      return fromMemberId;
    }

    public String getFromNickName() {
      return fromNickName;
    }

    public int getId() {
      return id;
    }

    public int getIsPass() {
      return isPass;
    }

    public int getIsShow() {
      return isShow;
    }

    public int getLikeNum() {
      return likeNum;
    }

    public int getLikeTotal() {
      return likeTotal;
    }

    public String getModifyTime() {
      return modifyTime;
    }

    public int getMyCollection() {
      return myCollection;
    }

    public int getMyLike() {
      return myLike;
    }

    public String getToAvatar() {
      return toAvatar;
    }

    public int getToMemberId() {
      return toMemberId;
    }

    public String getToNickName() {
      return toNickName;
    }

    /**
     * Callers must cast the result to the type they expect, since nothing records which type was
     * stored.
     */
    public Object getTotalComment() {
      return totalComment;
    }

    public int getType() {
      return type;
    }

    public void setCollectionNum(int collectionNum) {
      this.collectionNum = collectionNum;
    }

    public void setCollectionTotal(int collectionTotal) {
      this.collectionTotal = collectionTotal;
    }

    public void setCommentId(int commentId) {
      this.commentId = commentId;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public void setFromAvatar(String fromAvatar) {
      this.fromAvatar = fromAvatar;
    }

    public void setFromMemberId(int fromMemberId) {
      this.fromMemberId = fromMemberId;
    }

    public void setFromNickName(String fromNickName) {
      this.fromNickName = fromNickName;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setIsPass(int isPass) {
      this.isPass = isPass;
    }

    public void setIsShow(int isShow) {
      this.isShow = isShow;
    }

    public void setLikeNum(int likeNum) {
      this.likeNum = likeNum;
    }

    public void setLikeTotal(int likeTotal) {
      this.likeTotal = likeTotal;
    }

    public void setModifyTime(String modifyTime) {
      this.modifyTime = modifyTime;
    }

    public void setMyCollection(int myCollection) {
      this.myCollection = myCollection;
    }

    public void setMyLike(int myLike) {
      this.myLike = myLike;
    }

    public void setToAvatar(String toAvatar) {
      this.toAvatar = toAvatar;
    }

    public void setToMemberId(int toMemberId) {
      this.toMemberId = toMemberId;
    }

    public void setToNickName(String toNickName) {
      this.toNickName = toNickName;
    }

    /**
     * Accepts any object, including null, without a check.
     */
    public void setTotalComment(Object totalComment) {
      this.totalComment = totalComment;
    }

    /**
     * Like every setter in both classes, stores the value with no range check.
     */
    public void setType(int type) {
      this.type = type;
    }
  }
}
