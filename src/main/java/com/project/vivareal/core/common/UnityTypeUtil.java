package com.project.vivareal.core.common;

import java.util.ArrayList;
import java.util.List;

public class UnityTypeUtil {

    /** The unit type ids of a comma-separated list, as a deep-linked filter carries them. */
    public static List<String> splitUnityTypeIds(String unityTypeIds) {
        List<String> ids = new ArrayList<>();
        for (String id : unityTypeIds.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
