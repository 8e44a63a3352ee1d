// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.MsgAttachment), written from the program's use.
package com.netease.nimlib.sdk.msg.attachment;

/**
 * What a message carries besides text. Messages here carry text only, so none has one.
 */
public interface MsgAttachment {
}
