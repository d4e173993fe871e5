// Stand-in for the Cocos2d-x JS bridge: there is no JS engine, so each script native sends to the
// game is kept in SCRIPTS, where a run or a test reads it.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> SCRIPTS = Collections.synchronizedList(new ArrayList<>());

    public static int evalString(String value) {
        SCRIPTS.add(value);
        return 0;
    }
}
