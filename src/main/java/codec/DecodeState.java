package codec;

/**
 * What the payment screen catches around QGOrderInfo.changeType (it then closes). changeType only
 * sets the order's pay type, so nothing throws it today.
 */
public class DecodeState extends Exception {
}
