/*
 * Lombok generates getters, setters and a no-argument constructor for these five listing counters.
 */
package com.project.vivareal.pojos;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class PropertyCount {

    /**
     * The parameter order differs from the field order: developmentCount is second, ahead of
     * nearbyCount.
     */
    public PropertyCount(int listingsCount, int developmentCount,
                         int nearbyCount, int expansionCount, int mixCount) {
        this.listingsCount = listingsCount;
        this.nearbyCount = nearbyCount;
        this.expansionCount = expansionCount;
        this.developmentCount = developmentCount;
        this.mixCount = mixCount;
    }

    public int listingsCount;

    public int developmentCount;

    public int expansionCount;

    public int mixCount;

    public int nearbyCount;

    /**
     * Adds only listings and mix. Counts of 10, 4, 3, 2 and 5 in constructor order give 10 + 5 =
     * 15.
     */
    public int getTotalCount() {
        return listingsCount + mixCount;
    }

}
