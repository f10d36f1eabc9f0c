/*
 * Declares an empty marker interface with no members to implement.
 */
package com.torrelia.login

interface Marker
