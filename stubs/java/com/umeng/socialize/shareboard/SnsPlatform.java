// Stand-in for Umeng share (com.umeng.socialize.shareboard.SnsPlatform): one entry of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    /** The entry's word: a platform's name, or the show word a custom button was added with. */
    public String mShowWord;
    public String mKeyword;
}
