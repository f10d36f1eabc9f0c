/*
 * Sends JSON payloads by HTTP POST and fetches URLs by GET with HttpURLConnection, returning a
 * ResponseResult of body, status code, message and elapsed Clock time, or null after logging any
 * throwable. post builds its body through serializeSigned and prepareBody, which append an
 * encrypted copy of the JSON and gzip texts over 256 characters, then opens the connection and
 * writes the body through dispatch. Header names, the request method, the charset name and log
 * texts come from decodeKeyed and decodePairs, which rebuild strings through reflective methods
 * cached in ReflectionCache. The static counters flowState/flowCounter and
 * decodeSeed/decodeCounter are shared and updated modulo 128, and their parity chooses between
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * Every member is static, so callers use the class without holding an instance.
 */
public final class NetworkClient {

	/**
	 * Rewritten by the decoding helpers as a sum taken from decodeSeed modulo 128, so it always
	 * stays in 0..127.
	 */
	private static int decodeCounter;
	private static int decodeSeed = 1;
	/**
	 * Mixed into CharCipher.prepare and passed to every per-character reflective call in
	 * decodeKeyed; set by initialize.
	 */
	private static long decodeKey;
	private static int flowCounter;
	/**
	 * Passed through a reflective int-to-char method in decodePairs to give the grid width used in
	 * the row * width + column index arithmetic.
	 */
	private static char encodedWidth;
	/**
	 * Alphabet that decodePairs maps character by character before indexing into it; initialize
	 * sets it to an empty array.
	 */
	private static char[] encodedAlphabet;
	/**
	 * Shared with flowCounter by the network methods; each update stores a sum modulo 128, and the
	 * parity of that sum picks a branch.
	 */
	private static int flowState;

	static {
		// flowState is set before initialize runs, then replaced by (flowCounter + 97) % 128;
		// flowCounter still holds its default 0 here, so flowState becomes 97.
		flowState = 1;
		// Must run before any decode helper, since decodeKeyed and decodePairs read decodeKey,
		// encodedWidth and encodedAlphabet.
		initialize();
		TextUtils.indexOf("", "", 0);
		int i = flowCounter + 97;
		flowState = i % 128;
		int i1 = i % 2;
	}

	/**
	 * Writes its result into os[0] instead of returning it; callers pass a one-element array and
	 * intern the String they read back. A null s stays null through the cast to char[].
	 */
	private static void decodeKeyed(String s, int i, Object[] os) {
		try {
			Object o;
			if ((s != null ? 27 : 47) != 27) {
				o = s;
			} else {
				o = s.toCharArray();
				int i1 = decodeCounter + 49;
				decodeSeed = i1 % 128;
				int i2 = i1 % 2;
			}
			char[] cs = (char[]) o;
			CharCipher cipher = new CharCipher();
			// prepare combines decodeKey with a fixed constant and the offset i; the first four
			// characters of its output serve only as a key block and are dropped from the result,
			// which is why position starts at 4.
			char[] cs1 = CharCipher.prepare(decodeKey ^ 0xd364545be2d93346L, cs, i);
			cipher.position = 4;
			int i1 = decodeSeed + 93;
			Throwable e;
			while (true) {
				decodeCounter = i1 % 128;
				int i2 = i1 % 2;
				int position = cipher.position;
				// The loop ends once every character past the first four is replaced; for a
				// 10-char array, positions 4..9 are rewritten and the result is the 6 chars from
				// index 4.
				if ((position < cs1.length ? 94 : 34) != 94) {
					os[0] = new String(cs1, 4, cs1.length - 4);
					return;
				}
				int i3 = cipher.offset = position - 4;
				// Each character is XORed with one of the first four, chosen by position % 4
				// (position 6 uses index 2), and sent with its offset from 4 and decodeKey to the
				// cached reflective method.
				long l = cs1[position] ^ cs1[position % 4];
				long l1 = i3;
				long l2 = decodeKey;
				Map map;
				char charValue;
				try {
					Object[] os1 = new Object[3];
					os1[2] = l2;
					os1[1] = l1;
					os1[0] = l;
					map = ReflectionCache.cache;
					// The Method is looked up once per integer key and stored in
					// ReflectionCache.cache, so later calls skip loadClass and getMethod.
					Object o1 = map.get(973370636);
					if (o1 == null) {
						Class c = (Class) ReflectionCache.loadClass(-16777216 - Color.rgb(0, 0, 0),
								(ViewConfiguration.getWindowTouchSlop() >> 8) + 40,
								(char) (android.os.Process.getGidForName("") + 1));
						Class[] cs2 = new Class[3];
						Class<Long> c1 = long.class;
						cs2[0] = c1;
						cs2[1] = c1;
						cs2[2] = c1;
						o1 = c.getMethod("", cs2);
						map.put(973370636, o1);
					}
					charValue = (Character) ((Method) o1).invoke(null, os1);
				} catch (Throwable e1) {
					e = e1;
					break;
				}
				// The returned char overwrites cs1 in place; the following call receives the
				// cipher object in both argument slots and its return value is not used.
				cs1[position] = charValue;
				try {
					Object[] os1 = new Object[2];
					os1[1] = cipher;
					os1[0] = cipher;
					Object o1 = map.get(453271449);
					if (o1 == null) {
						int i4 = ViewConfiguration.getEdgeSlop() >> 16;
						int i5 = 40 - ExpandableListView.getPackedPositionGroup(0L);
						long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
						o1 = ((Class) ReflectionCache.loadClass(i4, i5,
								(char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1)))
								.getMethod("", Object.class, Object.class);
						map.put(453271449, o1);
					}
					((Method) o1).invoke(null, os1);
				} catch (Throwable e1) {
					e = e1;
					break;
				}
				i1 = decodeSeed + 63;
			}
			// Failures from Method.invoke arrive wrapped, so the cause, when present, is rethrown
			// in place of the wrapper.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		} catch (Throwable undeclared) {
			// rethrow lets any checked Throwable escape a method that declares none.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Rebuilds an i-character string from s in pairs and writes it to os[0]; b is an offset
	 * subtracted from characters, and both the alphabet and the width first pass through a
	 * reflective int-to-char method.
	 */
	private static void decodePairs(byte b, int i, String s, Object[] os) {
		try {
			char[] cs = (char[]) (s != null ? s.toCharArray() : s);
			PairCipher state = new PairCipher();
			char[] cs1 = encodedAlphabet;
			Throwable e;
			l1: {
				// With encodedAlphabet empty, as initialize sets it, the mapping loop runs zero
				// times and cs1 stays an empty array.
				if (cs1 != null) {
					int length = cs1.length;
					char[] cs2 = new char[length];
					int i1 = 0;
					while (i1 < length) {
						char c = cs1[i1];
						char charValue;
						try {
							Object[] os1 = {(int) c};
							Map map = ReflectionCache.cache;
							Object o = map.get(1324316813);
							if (o == null) {
								o = ((Class) ReflectionCache.loadClass(ViewConfiguration.getJumpTapTimeout() >> 16,
										TextUtils.indexOf("", "", 0) + 40,
										(char) (ViewConfiguration.getLongPressTimeout() >> 16)))
										.getMethod("", int.class);
								map.put(1324316813, o);
							}
							charValue = (Character) ((Method) o).invoke(null, os1);
						} catch (Throwable e1) {
							e = e1;
							break l1;
						}
						cs2[i1] = charValue;
						i1++;
						int i2 = decodeSeed + 125;
						decodeCounter = i2 % 128;
						int i3 = i2 % 2;
					}
					int i2 = decodeSeed + 89;
					decodeCounter = i2 % 128;
					int i3 = i2 % 2;
					cs1 = cs2;
				}
				// charValue becomes the grid width: each pair's row and column are turned into
				// alphabet indexes as row * width + column.
				char encoded = encodedWidth;
				char charValue;
				try {
					Object[] os1 = {(int) encoded};
					Map map = ReflectionCache.cache;
					Object o = map.get(1324316813);
					if (o == null) {
						o = ((Class) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0),
								39 - ExpandableListView.getPackedPositionChild(0L),
								(char) (ViewConfiguration.getPressedStateDuration() >> 16))).getMethod("", int.class);
						map.put(1324316813, o);
					}
					charValue = (Character) ((Method) o).invoke(null, os1);
				} catch (Throwable e1) {
					e = e1;
					break l1;
				}
				char[] cs2 = new char[i];
				int i1;
				// An odd length leaves one unpaired trailing character, which is only shifted down
				// by b; for i = 5, index 4 is handled here and the pairs cover indexes 0..3.
				if (i % 2 != 0) {
					i1 = i - 1;
					cs2[i1] = (char) (cs[i1] - b);
				} else {
					i1 = i;
				}
				// With fewer than two paired characters the pair loop is skipped entirely.
				if (i1 > 1) {
					state.position = 0;
					while (true) {
						int pos = state.position;
						if (pos >= i1) {
							break;
						}
						int i2 = decodeCounter;
						int i3 = i2 + 61;
						decodeSeed = i3 % 128;
						int i4 = i3 % 2;
						char c = cs[pos];
						state.first = c;
						char c1 = cs[pos + 1];
						state.second = c1;
						// Two distinct characters go through the grid rules; equal characters take
						// the shift branch further down.
						if ((c == c1 ? 72 : 9) != 72) {
							Map map;
							int intValue;
							try {
								Object[] os1 = new Object[13];
								os1[12] = state;
								os1[11] = (int) charValue;
								os1[10] = state;
								os1[9] = state;
								os1[8] = (int) charValue;
								os1[7] = state;
								os1[6] = state;
								os1[5] = (int) charValue;
								os1[4] = state;
								os1[3] = state;
								os1[2] = (int) charValue;
								os1[1] = state;
								os1[0] = state;
								map = ReflectionCache.cache;
								Object o = map.get(99306951);
								if (o == null) {
									float scrollFriction = ViewConfiguration.getScrollFriction();
									Class c2 = (Class) ReflectionCache.loadClass(1
											- (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
											(KeyEvent.getMaxKeyCode() >> 16) + 40,
											(char) ExpandableListView.getPackedPositionGroup(0L));
									Class[] cs3 = new Class[13];
									cs3[0] = Object.class;
									cs3[1] = Object.class;
									Class<Integer> c3 = int.class;
									cs3[2] = c3;
									cs3[3] = Object.class;
									cs3[4] = Object.class;
									cs3[5] = c3;
									cs3[6] = Object.class;
									cs3[7] = Object.class;
									cs3[8] = c3;
									cs3[9] = Object.class;
									cs3[10] = Object.class;
									cs3[11] = c3;
									cs3[12] = Object.class;
									o = c2.getMethod("", cs3);
									map.put(99306951, o);
								}
								// The first reflective call fills the row and column fields of
								// state for the pair and returns a value that is compared with
								// secondColumn to pick one of three placements.
								intValue = (Integer) ((Method) o).invoke(null, os1);
							} catch (Throwable e1) {
								e = e1;
								break l1;
							}
							int i5 = state.secondColumn;
							// On a match, a second reflective call supplies the first index, and
							// the second index is secondRow * width + secondColumn.
							if ((intValue == i5 ? 66 : 48) != 48) {
								int intValue1;
								try {
									Object[] os1 = new Object[11];
									os1[10] = state;
									os1[9] = (int) charValue;
									os1[8] = state;
									os1[7] = (int) charValue;
									os1[6] = (int) charValue;
									os1[5] = state;
									os1[4] = state;
									os1[3] = (int) charValue;
									os1[2] = (int) charValue;
									os1[1] = state;
									os1[0] = state;
									Object o = map.get(1820826055);
									if (o == null) {
										Class c2 = (Class) ReflectionCache.loadClass(View.combineMeasuredStates(0, 0),
												40 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
												(char) KeyEvent.keyCodeFromString(""));
										Class[] cs3 = new Class[11];
										cs3[0] = Object.class;
										cs3[1] = Object.class;
										Class<Integer> c3 = int.class;
										cs3[2] = c3;
										cs3[3] = c3;
										cs3[4] = Object.class;
										cs3[5] = Object.class;
										cs3[6] = c3;
										cs3[7] = c3;
										cs3[8] = Object.class;
										cs3[9] = c3;
										cs3[10] = Object.class;
										o = c2.getMethod("", cs3);
										map.put(1820826055, o);
									}
									intValue1 = (Integer) ((Method) o).invoke(null, os1);
								} catch (Throwable e1) {
									e = e1;
									break l1;
								}
								int i6 = state.secondRow * charValue + state.secondColumn;
								int out = state.position;
								cs2[out] = cs1[intValue1];
								cs2[out + 1] = cs1[i6];
								int i7 = decodeSeed + 57;
								decodeCounter = i7 % 128;
								int i8 = i7 % 2;
							} else {
								int i6 = state.firstRow;
								int i7 = state.secondRow;
								// Same row: both columns move one step left with wraparound by
								// adding width - 1 before the modulo; with width 5, column 0
								// becomes (0 + 4) % 5 = 4.
								if (i6 == i7) {
									int i8 = state.firstColumn = (state.firstColumn + charValue - 1) % charValue;
									int i9 = state.secondColumn = (i5 + charValue - 1) % charValue;
									int out = state.position;
									cs2[out] = cs1[i6 * charValue + i8];
									cs2[out + 1] = cs1[i7 * charValue + i9];
								} else {
									int i8 = i7 * charValue + state.firstColumn;
									int out = state.position;
									cs2[out] = cs1[i6 * charValue + i5];
									cs2[out + 1] = cs1[i8];
								}
							}
						} else {
							i2 += 5;
							decodeSeed = i2 % 128;
							// The parity of decodeSeed after adding 5 chooses how an equal pair is
							// rewritten; the odd case subtracts b from both characters.
							if (i2 % 2 == 0) {
								cs2[pos] = (char) (c % b);
								pos += 0;
								cs2[pos] = (char) (c1 >>> b);
							} else {
								cs2[pos] = (char) (c - b);
								pos++;
								cs2[pos] = (char) (c1 - b);
							}
						}
						// The cursor advances by two per pair whichever branch ran.
						state.position += 2;
					}
				}
				int i2 = 0;
				// A final pass combines each output character with a fixed mask; the parity of
				// decodeSeed + 115 decides between the XOR branch, which steps by one, and the AND
				// branch, which steps by 60.
				while ((i2 < i ? 0 : 1) != 1) {
					int i3 = decodeSeed + 115;
					decodeCounter = i3 % 128;
					if ((i3 % 2 != 0 ? 1 : 0) != 0) {
						cs2[i2] &= 0x3a94;
						i2 += 60;
						continue;
					}
					cs2[i2] ^= 0x359a;
					i2++;
				}
				os[0] = new String(cs2);
				return;
			}
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Takes the connection in os[0] and the body bytes in os[1]; it connects, writes every byte
	 * and flushes before closing the stream, and its null result is discarded by post and
	 * writeBody.
	 */
	private static Object writeBodyInternal(Object[] os) {
		try {
			URLConnection connection = (HttpURLConnection) os[0];
			byte[] bs = (byte[]) os[1];
			OutputStream stream;
			try {
				connection.connect();
				stream = new DataOutputStream(connection.getOutputStream());
				stream.write(bs);
				stream.flush();
			} catch (Throwable e) {
				throw e;
			}
			// The stream is closed only after a successful write; an exception from connect, write
			// or flush propagates to the caller.
			closeQuietly(stream);
			int i = flowState + 83;
			flowCounter = i % 128;
			if ((i % 2 != 0 ? 89 : 29) != 89) {
				return null;
			}
			try {
				throw null;
			} catch (Throwable e) {
				throw e;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * A null result yields no body; otherwise the body comes straight from ResponseResult.getBody.
	 */
	public static String getResponseBody(ResponseResult result) {
		if ((result == null ? 0 : 1) != 1) {
			int i = flowCounter + 113;
			flowState = i % 128;
			if ((i % 2 == 0 ? 30 : 57) != 30) {
				return null;
			}
			try {
				int i1 = 1 / 0;
				return null;
			} catch (Throwable e) {
				throw e;
			}
		}
		String s = result.getBody();
		int i = flowState + 89;
		flowCounter = i % 128;
		if (i % 2 == 0) {
			return s;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Serializes the payload and gzips it (setting a request header) when it is large.
	private static byte[] prepareBody(HttpURLConnection connection, JSONObject object) throws UnsupportedEncodingException {
		int i = flowState + 41;
		flowCounter = i % 128;
		int i1 = i % 2 != 0 ? 1 : 0;
		// serializeSigned runs first, and the compression choice is made on the character length
		// of its output, not on the encoded byte length.
		String s = serializeSigned(object);
		byte[] bytes;
		if (i1 != 1) {
			byte b = (byte) (43 - (ViewConfiguration.getEdgeSlop() >> 16));
			int i2 = 4 - ExpandableListView.getPackedPositionChild(0L);
			Object[] os = new Object[1];
			decodePairs(b, i2, "", os);
			bytes = s.getBytes(((String) os[0]).intern());
			// Texts of 256 characters or fewer return here uncompressed; 257 or more continue to
			// the header and gzip step.
			if ((shouldCompress(s) ? 7 : 39) != 7) {
				return bytes;
			}
		} else {
			byte b = (byte) (ViewConfiguration.getEdgeSlop() * 127 + 3);
			int i2 = 4 / ExpandableListView.getPackedPositionChild(0L);
			Object[] os = new Object[1];
			decodePairs(b, i2, "", os);
			bytes = s.getBytes(((String) os[0]).intern());
			if (!shouldCompress(s)) {
				return bytes;
			}
		}
		// The header name and value both come from the decode helpers; request properties must be
		// set before the connection connects, which is why post prepares the body before writing
		// it.
		byte b = (byte) (119 - ImageFormat.getBitsPerPixel(0));
		long uptimeMillis = SystemClock.uptimeMillis();
		int i2 = 17 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
		Object[] os = new Object[1];
		decodePairs(b, i2, "", os);
		String s1 = ((String) os[0]).intern();
		int green = Color.green(0);
		Object[] os1 = new Object[1];
		decodeKeyed("", green, os1);
		connection.setRequestProperty(s1, ((String) os1[0]).intern());
		// The compressed array replaces the encoded bytes, so the caller writes gzip data.
		bytes = gzip(bytes);
		int i3 = flowState + 59;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
		return bytes;
	}

	/**
	 * Any throwable, from URL parsing through writing and reading, leads to a logged error and a
	 * null return; the connection is disconnected only when the status code is 400 or higher.
	 */
	public static ResponseResult post(JSONObject object, String s) {
		Throwable e;
		l1: {
			long l;
			String s1;
			int responseCode;
			String responseMessage;
			l2: {
				HttpURLConnection connection;
				try {
					connection = (HttpURLConnection) dispatch(new Object[]{s}, 1299600896, -1299600895,
							(int) System.currentTimeMillis());
					byte[] bs = prepareBody(connection, object);
					// The timer starts after the body is prepared, so the elapsed time covers
					// writing and reading but not serialization or compression.
					l = Clock.now();
					dispatch(new Object[]{connection, bs}, -1825973121, 1825973121, (int) System.currentTimeMillis());
					// readResponse handles its own errors and returns null, so s1 may be null
					// while a status code is still read.
					s1 = readResponse(connection);
					responseCode = connection.getResponseCode();
					responseMessage = connection.getResponseMessage();
					// Codes below 400 skip the disconnect and go straight to building the result.
					if ((responseCode >= 400 ? 45 : 33) == 33) {
						break l2;
					}
				} catch (Throwable e1) {
					e = e1;
					break l1;
				}
				int i = flowState + 21;
				flowCounter = i % 128;
				int i1 = i % 2;
				try {
					connection.disconnect();
				} catch (Throwable e1) {
					e = e1;
					break l1;
				}
				int i2 = flowCounter + 69;
				flowState = i2 % 128;
				int i3 = i2 % 2;
			}
			try {
				return new ResponseResult(s1, responseCode, responseMessage, Clock.now() - l);
			} catch (Throwable e1) {
				e = e1;
			}
		}
		// The log tag and message prefix come from decodeKeyed, and the exception's localized
		// message is appended after the prefix.
		int i = android.os.Process.myPid() >> 22;
		Object[] os = new Object[1];
		decodeKeyed("", i, os);
		String s1 = ((String) os[0]).intern();
		StringBuilder builder = new StringBuilder();
		float complexToFloat = TypedValue.complexToFloat(0);
		int i1 = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
		Object[] os1 = new Object[1];
		decodeKeyed("",
				i1, os1);
		AdQualityLogger.error(s1, builder.append(((String) os1[0]).intern()).append(e.getLocalizedMessage()).toString(), e);
		return null;
	}

	/**
	 * Opens without connecting: the method, one request property, caching off, input and output
	 * enabled, and 60000 ms (one minute) connect and read timeouts are all set before
	 * writeBodyInternal connects.
	 */
	private static Object openPostConnectionInternal(Object[] os) {
		try {
			String s = (String) os[0];
			HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
			int mode = View.MeasureSpec.getMode(0);
			Object[] os1 = new Object[1];
			decodeKeyed("", mode, os1);
			connection.setRequestMethod(((String) os1[0]).intern());
			byte b = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 58);
			int i = (ViewConfiguration.getPressedStateDuration() >> 16) + 12;
			Object[] os2 = new Object[1];
			decodePairs(b, i, "", os2);
			String s1 = ((String) os2[0]).intern();
			byte b1 = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 85);
			long uptimeMillis = SystemClock.uptimeMillis();
			int i1 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 30;
			Object[] os3 = new Object[1];
			decodePairs(b1, i1,
					"",
					os3);
			connection.setRequestProperty(s1, ((String) os3[0]).intern());
			connection.setUseCaches(false);
			connection.setDoInput(true);
			// setDoOutput(true) is needed for writeBodyInternal to use getOutputStream on this
			// connection.
			connection.setDoOutput(true);
			connection.setConnectTimeout(60000);
			connection.setReadTimeout(60000);
			int i2 = flowCounter + 45;
			flowState = i2 % 128;
			if ((i2 % 2 == 0 ? 22 : 51) != 22) {
				return connection;
			}
			try {
				int i3 = 20 / 0;
				return connection;
			} catch (Throwable e) {
				throw e;
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Sets only the request method; timeouts and caching keep the HttpURLConnection defaults.
	 */
	private static HttpURLConnection openGetConnection(String s) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
		int mode = View.MeasureSpec.getMode(0);
		Object[] os = new Object[1];
		decodeKeyed("", mode, os);
		connection.setRequestMethod(((String) os[0]).intern());
		int i = flowState + 95;
		flowCounter = i % 128;
		int i1 = i % 2;
		return connection;
	}

	/**
	 * Unlike post, no body is written and no header beyond the method is set; the timer starts
	 * right after the connection is opened, so it includes connecting and reading.
	 */
	public static ResponseResult get(String s) {
		int i = flowState + 21;
		flowCounter = i % 128;
		int i1 = i % 2;
		Throwable e;
		l1: {
			long l;
			String s1;
			int responseCode;
			String responseMessage;
			l2: {
				try {
					HttpURLConnection connection = openGetConnection(s);
					l = Clock.now();
					s1 = readResponse(connection);
					responseCode = connection.getResponseCode();
					responseMessage = connection.getResponseMessage();
					// Codes under 400 skip the disconnect; at 400 or higher the connection is
					// disconnected before the result is built.
					if ((responseCode >= 400 ? 1 : 0) != 1) {
						break l2;
					}
					connection.disconnect();
				} catch (Throwable e1) {
					e = e1;
					break l1;
				}
				int i2 = flowState + 27;
				flowCounter = i2 % 128;
				int i3 = i2 % 2;
			}
			ResponseResult result;
			try {
				result = new ResponseResult(s1, responseCode, responseMessage, Clock.now() - l);
			} catch (Throwable e1) {
				e = e1;
				break l1;
			}
			int i2 = flowCounter + 77;
			flowState = i2 % 128;
			int i3 = i2 % 2;
			return result;
		}
		// Failures are logged with a tag from decodeKeyed and a prefix from decodePairs, followed
		// by the localized message, and null is returned.
		int i2 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
		Object[] os = new Object[1];
		decodeKeyed("", i2, os);
		String s1 = ((String) os[0]).intern();
		StringBuilder builder = new StringBuilder();
		byte b = (byte) (Color.argb(0, 0, 0, 0) + 46);
		int i3 = (android.os.Process.myTid() >> 22) + 27;
		Object[] os1 = new Object[1];
		decodePairs(b, i3, "",
				os1);
		AdQualityLogger.error(s1, builder.append(((String) os1[0]).intern()).append(e.getLocalizedMessage()).toString(), e);
		return null;
	}

	/**
	 * The static block calls this before any decode helper can run.
	 */
	static void initialize() {
		decodeKey = -7283118286291546556L;
		encodedWidth = '\ue5a5';
		encodedAlphabet = new char[]{};
	}

	/**
	 * Reads the whole input stream line by line into one string, or returns null after logging if
	 * getting the stream or any read fails; both streams are closed on every exit path.
	 */
	private static String readResponse(HttpURLConnection connection) {
		BufferedReader reader = null;
		InputStream inputStream;
		Throwable e;
		l1: {
			try {
				inputStream = connection.getInputStream();
				reader = null;
			} catch (Throwable e1) {
				e = e1;
				inputStream = null;
				break l1;
			}
			l2: {
				StringBuffer buffer;
				try {
					reader = new BufferedReader(new InputStreamReader(inputStream));
					buffer = new StringBuffer();
				} catch (Throwable e1) {
					e = e1;
					break l2;
				}
				int i = flowCounter + 19;
				flowState = i % 128;
				int i1 = i % 2;
				while (true) {
					String s;
					l4: {
						String s1;
						try {
							s = reader.readLine();
							if ((s != null ? 63 : 46) == 63) {
								break l4;
							}
							s1 = buffer.toString();
						} catch (Throwable e1) {
							e = e1;
							break;
						}
						closeQuietly(inputStream);
						closeQuietly(reader);
						return s1;
					}
					int i2 = flowState + 63;
					flowCounter = i2 % 128;
					int i3 = i2 % 2;
					try {
						// Lines are joined by '\r' only between them, because readLine strips
						// terminators: lines "a" and "b" give "a\rb", and an empty body gives "".
						if ((buffer.length() > 0 ? 1 : 0) != 0) {
							buffer.append('\r');
						}
						buffer.append(s);
					} catch (Throwable e1) {
						e = e1;
						break;
					}
				}
			}
		}
		// Reached only after a failure; the finally block closes whatever was opened, and
		// closeQuietly skips a reader that is still null.
		try {
			int indexOf = TextUtils.indexOf("", "", 0, 0);
			Object[] os = new Object[1];
			decodeKeyed("", indexOf, os);
			String s = ((String) os[0]).intern();
			byte b = (byte) (45 - (ViewConfiguration.getEdgeSlop() >> 16));
			float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
			int i = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 22;
			Object[] os1 = new Object[1];
			decodePairs(b, i, "",
					os1);
			AdQualityLogger.error(s, ((String) os1[0]).intern(), e);
		} finally {
			closeQuietly(inputStream);
			closeQuietly(reader);
		}
		return null;
	}

	private static boolean shouldCompress(String s) {
		// The threshold is strictly greater than 256 characters.
		if ((s.length() > 256 ? 49 : 35) != 49) {
			return false;
		}
		int i = flowState;
		int i1 = i + 101;
		flowCounter = i1 % 128;
		int i2 = i1 % 2;
		int i3 = i + 73;
		flowCounter = i3 % 128;
		int i4 = i3 % 2;
		return true;
	}

	// Opaque predicate over the key arguments: a value of 1 opens a connection, anything else writes the body.
	public static Object dispatch(Object[] os, int i, int i1, int i2) {
		// post and the two private wrappers pass the fixed key pairs (1299600896, -1299600895) and
		// (-1825973121, 1825973121) with the current time cast to int as i2; os is forwarded
		// unchanged to whichever helper is chosen.
		int i3 = ~i2;
		int i4 = ~i1;
		return i * 165 + i1 * -163 + (~(i3 | i1) | i) * -328 + (i | i2) * 164
				+ (~(i | i3 | i1) | (~(i2 | i4) | ~(~i | i4))) * 164 != 1 ? writeBodyInternal(os) : openPostConnectionInternal(os);
	}

	// Appends a field computed from the JSON text before the closing brace.
	private static String serializeSigned(JSONObject object) {
		// The full JSON text is encrypted, then cut just before its last '}' so that a fragment
		// from decodePairs, the encrypted string and a tail from decodePairs can be appended; for
		// {"a":1} the output starts {"a":1 followed by those three parts.
		String s = object.toString();
		String s1 = CryptoUtils.encryptString(s);
		String s2 = s.substring(0, s.lastIndexOf(125));
		StringBuilder builder = new StringBuilder().append(s2);
		byte b = (byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 49);
		int i = TextUtils.getTrimmedLength("") + 7;
		Object[] os = new Object[1];
		decodePairs(b, i, "", os);
		StringBuilder builder1 = builder.append(((String) os[0]).intern()).append(s1);
		byte b1 = (byte) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 88);
		long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
		int i1 = 3 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
		Object[] os1 = new Object[1];
		decodePairs(b1, i1, "", os1);
		String s3 = builder1.append(((String) os1[0]).intern()).toString();
		int i2 = flowCounter + 27;
		flowState = i2 % 128;
		int i3 = i2 % 2;
		return s3;
	}

	/**
	 * Makes the same call post makes inline to open the connection.
	 */
	private static HttpURLConnection openPostConnection(String s) {
		return (HttpURLConnection) dispatch(new Object[]{s}, 1299600896, -1299600895, (int) System.currentTimeMillis());
	}

	/**
	 * A null argument is skipped and any exception from close is swallowed, so it can run on
	 * cleanup paths without hiding the original failure.
	 */
	private static void closeQuietly(Closeable closeable) {
		int i = flowCounter + 17;
		flowState = i % 128;
		int i1 = i % 2;
		if ((closeable != null ? 1 : 0) != 0) {
			try {
				closeable.close();
			} catch (Throwable e) {
				return;
			}
		}
		int i2 = flowCounter + 79;
		flowState = i2 % 128;
		int i3 = i2 % 2;
	}

	/**
	 * Makes the same call post makes inline to write the body.
	 */
	private static void writeBody(HttpURLConnection connection, byte[] bs) {
		dispatch(new Object[]{connection, bs}, -1825973121, 1825973121, (int) System.currentTimeMillis());
	}

	/**
	 * Compresses bs in memory; the gzip stream is closed before toByteArray so the trailer is
	 * included, and any Exception is wrapped in a RuntimeException after the gzip stream, if it
	 * was created, is closed.
	 */
	private static byte[] gzip(byte[] bs) {
		try {
			OutputStream stream = null;
			byte[] bs1;
			l1: {
				Throwable e;
				l2: {
					OutputStream stream1;
					l3: {
						try {
							Exception e1;
							l4: {
								l5: {
									ByteArrayOutputStream stream2;
									try {
										stream2 = new ByteArrayOutputStream();
										stream1 = new GZIPOutputStream(stream2);
									} catch (Exception e2) {
										e1 = e2;
										break l5;
									}
									try {
										stream1.write(bs);
										stream1.flush();
										stream1.close();
									} catch (Exception e2) {
										e1 = e2;
										stream = stream1;
										break l4;
									} catch (Throwable e2) {
										e = e2;
										break l3;
									}
									try {
										bs1 = stream2.toByteArray();
										break l1;
									} catch (Exception e2) {
										e1 = e2;
									}
								}
							}
							throw new RuntimeException(e1);
						} catch (Throwable e1) {
							e = e1;
							break l2;
						}
					}
					stream = stream1;
				}
				if (stream != null) {
					try {
						stream.close();
					} catch (Exception e1) {}
				}
				throw e;
			}
			int i = flowState + 51;
			flowCounter = i % 128;
			int i1 = i % 2;
			return bs1;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
		// the RuntimeException return type lets callers write throw rethrow(x).
		throw (T) thrown;
	}
}
