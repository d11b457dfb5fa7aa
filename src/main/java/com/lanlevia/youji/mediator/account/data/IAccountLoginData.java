package com.lanlevia.youji.mediator.account.data;

/** What a login event tells other modules. */
public interface IAccountLoginData {
    boolean isBook();

    boolean isNoteBook();
}
