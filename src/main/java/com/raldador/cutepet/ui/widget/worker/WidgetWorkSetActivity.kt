package com.raldador.cutepet.ui.widget.worker

import androidx.appcompat.app.AppCompatActivity

/**
 * The work-day calendar widget's set-up screen.
 */
class WidgetWorkSetActivity : AppCompatActivity()
