/*
 * An IOException subtype that carries only a message, no cause.
 */
package com.torrelia.login;

import java.io.IOException;

public final class SdkException extends IOException{
	private static final long serialVersionUID=1L;
	
	public SdkException(String message){
		super(message);
	}
}
