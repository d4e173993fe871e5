/*
 * Declares the native operations that CocosHomeActivity's static entry points forward to. Most
 * take the raw string they receive; getChannel returns a value to the game. checkWidgetAdded is
 * called from the activity's onResume rather than from an entry point.
 */
package com.raldador.org.cocos2dx.javascript;

public interface ICocosBIZ {

    void cocosEngineOkUI();

    void enterHomeScene();

    //分享
    void doShareUI(String data);


    //保存好友数据，用作widget展示
    void saveWidgetUserInfoUI(String data);


    //保存房子数据，用作widget展示
    void saveWidgetHouseInfoUI(String data);


    void androidShowPrivacyUI();

    void jumpPageMineUI();

    void jumpPagePersonUI();


    void jumpPageWidgetUI();


    void checkWidgetAdded();

    void updateFriendListUI();


    void saveClipBoardUI(String data);


    void showReLoginPopupUI(String data);

    void showIncentiveAdUI();

    void openNativeDlgUI(String data);

    String getChannel();

    void postTrackUI(String data);

    void unpackMiniGamesOrShopWithjumpTypeUi(int type,String url,int gameId);

    void friendListNotEmptyUI();

    void jumpAppEvaluateUI(String data);

    void doPayUI(String data);


}
