// Stand-in for the host app's growth framework (com.yy.appbase.growth): a generated filter that
// lists each experiment creator's class name with the message and notification ids it handles.
package com.yy.appbase.growth;

import android.util.Pair;

import androidx.collection.ArrayMap;

public interface IGrowthFilter {
    void fillFilter(ArrayMap<String, Pair<int[], int[]>> map);
}
