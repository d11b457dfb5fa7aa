package com.lanlevia.youji.mediator.share;

/** What to share. */
public interface IShareData {
    String getShareUrl();

    String getTitle();

    String getImageUrl();

    String getDescription();
}
