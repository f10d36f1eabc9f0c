package com.norlato.game.http.bean

/**
 * The event tool settings of the product config; nothing reads its content.
 */
class evtTool
