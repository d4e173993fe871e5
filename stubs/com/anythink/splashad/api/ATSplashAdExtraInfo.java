// Stand-in for the TopOn (AnyThink) extra info handed with a splash dismiss.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
