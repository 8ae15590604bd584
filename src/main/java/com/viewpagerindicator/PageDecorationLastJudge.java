/*
 * Lets a decorator ask whether a position ends a page, row or column.
 */
package com.viewpagerindicator;

public interface PageDecorationLastJudge {
    boolean isPageLast(int position);
    boolean isLastRow(int position);
    boolean isLastColumn(int position);
}
