/*
 * Declares a view model with no members of its own beyond what BaseViewModel provides.
 */
package com.raldador.cutepet.ui.widget.vm

import com.raldador.cutepet.base.BaseViewModel

class WidgetAllVM : BaseViewModel() {

}
