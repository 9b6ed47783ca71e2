/*
 * Answers a cell's questions about its page: which window index is selected or playing, how window
 * indexes and cell positions map to each other, and which controls a position allows.
 */
package com.mm.Api;

/**
 * The page's handle, implemented by the library's caller and given to PlayWindow. It maps window
 * indexes to cell positions and says what each position can do.
 */
public interface WindowControlApi {
	int getSelectWinIndex();

	int getPositionByWinIndex(int winIndex);

	int getWinIndexByPostion(int position);

	boolean isWinIndexPlaying(int winIndex);

	boolean isFishEyeEnable(int position);

	boolean isEPTZEnable(int position);

	boolean isPTZEnable(int position);
}
