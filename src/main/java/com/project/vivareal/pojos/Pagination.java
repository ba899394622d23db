/*
 * Holds paging state for a listing result set and derives the page count once, in the constructor.
 */
package com.project.vivareal.pojos;

public class Pagination {

    public int mCurrentPage;

    public int mListingsCount;

    public int mPageResults;

    public int mPagesCount;

    public Pagination(int pCurrentPage, int pListingsCount,
                      int pPageResults) {
        mCurrentPage = pCurrentPage;
        mListingsCount = pListingsCount;
        mPageResults = pPageResults;

        // An empty result (zero or negative count) gives zero pages rather than dividing.
        if (pListingsCount > 0) {
            // Rounds up so a partial last page counts. For example, 45 listings at 20 per page
            // gives 2.25, which becomes 3 pages. The call reads mPageResults, so it must stay
            // after that field is assigned.
            mPagesCount = (int) Math.ceil((double) pListingsCount / getPageResults());
        } else {
            mPagesCount = 0;
        }
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getListingsCount() {
        return mListingsCount;
    }

    public int getPageResults() {
        return mPageResults;
    }

    public int getPagesCount() {
        return mPagesCount;
    }

    public void setCurrentPage(int pCurrentPage) {
        this.mCurrentPage = pCurrentPage;
    }

    /**
     * Does not recompute mPagesCount; setPagesCount must be called separately to keep the two
     * consistent.
     */
    public void setListingsCount(int pListingsCount) {
        this.mListingsCount = pListingsCount;
    }

    public void setPageResults(int pPageResults) {
        this.mPageResults = pPageResults;
    }

    public void setPagesCount(int pPagesCount) {
        this.mPagesCount = pPagesCount;
    }

}
