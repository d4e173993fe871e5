/*
 * Fetches the friend list on a background IO coroutine and branches on whether the returned user
 * list is empty, swallowing any request or parsing exception.
 */
package com.raldador.org.cocos2dx.javascript

import com.raldador.cutepet.net.HttpMethods
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CocosNetworkHelper {

    fun reqFriendList(){
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                HttpMethods.getInstance().api.friendList()
            }catch (e: Exception){
                // A failed request ends the coroutine quietly, with no retry.
                return@launch
            }
            try {
                if(result.isOk()){
                    val friends = result.info?.userVos
                    // Comparing with true sends a null info or null user list to the else branch,
                    // the same as a non-empty list.
                    if(friends?.isEmpty() == true){

                    }else{

                    }
                }
            }catch (e: Exception){
            }
        }
    }
}
