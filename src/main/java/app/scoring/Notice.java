/*
 * Mutable record of one notice with public fields. The constructor calls reset, so a new Notice
 * starts with empty strings, zero numbers and false flags rather than nulls.
 */
package app.scoring;

/**
 * お知らせ情報を保持します。
 *
 */
public final class Notice
{
   /** お知らせID */
   public int id;
   /** お知らせ名称 */
   public String name;
   /** 重要なお知らせかどうか */
   public boolean urgent;
   /** 既読かどうか */
   public boolean dismissed;
   /** 閲覧済みかどうか */
   public boolean read;
   /** お知らせの本文メッセージ */
   public String message;
   public String title;
   /** リンク先 */
   public String link;
   /** お知らせ種別 */
   public int kind;
   /** 優先度 */
   public int priority;

   /** 初期化 */
   public Notice() {
	   reset();
   }
   
   public final void reset()
   {
      id = 0;
      name = "";
      urgent = false;
      dismissed = false;
      read = false;
      message = "";
      title = "";
      link = "";
      kind = 0;
      priority = 0;
   }
}
