/*
 * Holds one lead feedback reason with its id, description and display position. Sorting orders
 * reasons by displayOrder.
 */
package com.project.vivareal.pojos;

public class ReasonLeadFeedback implements Comparable<ReasonLeadFeedback>  {

    public int id;

    public String description;

    public int displayOrder;

    public String getDescription() {
        return description;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getId() {
        return id;
    }

    @Override
    public int compareTo(ReasonLeadFeedback another) {
        // Ascending by displayOrder, e.g. 1 before 3. Equal orders compare as 0, so a stable sort
        // keeps their input order.
        return this.displayOrder < another.getDisplayOrder() ? -1 :
                (this.displayOrder == another.getDisplayOrder() ? 0 : 1);
    }
}
