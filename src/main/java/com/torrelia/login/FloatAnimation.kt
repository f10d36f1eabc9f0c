package com.torrelia.login

/** The builder's name for the animator that moves a float window in and out. */
typealias FloatAnimation = WindowAnimator
