package com.torrelia.login

/** The float manager's name for the float-window facade (FloatWindow's companion). */
typealias PopupHelper = FloatWindow.Companion
