/*
 * Static adapters that take a positional argument list, pull typed elements out with the inherited
 * get(list, index, type), and pass them to PlayerFactory, BroadcastHelper or ElapsedClock, or read
 * a Pair's fields. Each method also moves the shared counter and index fields: it adds a constant
 * to one, stores the result mod 128 in the other, and branches on its parity. Some parity outcomes
 * end in throw null. dispatch goes through dispatchArray to resolveContext, which returns the
 * broadcast manager for the Context at element 0.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.VideoView;

import java.util.List;

public final class ComponentHelper extends ArgumentUtils {
   // Rolling state driving the obfuscated control flow.
   private static int counter = 1;
   private static char keyA;
   private static char keyB;
   private static char keyC;
   private static char keyD;
   /**
    * counter and index hold values from 0 to 127 because every update stores a sum mod 128. Each
    * method reads one field and writes the other, so results depend on the order of earlier calls.
    */
   private static int index;

   static {
      initKeys();
      ViewConfiguration.getGlobalActionKeyTimeout();
      TextUtils.indexOf("", "", 0, 0);
      Color.green(0);
      ExpandableListView.getPackedPositionForGroup(0);
      ViewConfiguration.getTouchSlop();
      View.MeasureSpec.makeMeasureSpec(0, 0);
      ViewConfiguration.getTapTimeout();
      // Trace: counter starts at 1, so next = 100 and index = 100. The value is even, so class
      // initialisation completes without throwing.
      int next = counter + 99;
      index = next % 128;
      if (next % 2 != 0) {
         throw null;
      }
   }

   public static Object createMediaPlayer(List<Object> list) {
      int next = counter + 87;
      index = next % 128;
      int parity = next % 2;
      // Element 0 must be a VideoView; the parity values computed around this call do not affect
      // the returned player.
      MediaPlayer player = PlayerFactory.createPlayer(get(list, 0, VideoView.class));
      next = counter + 61;
      index = next % 128;
      parity = next % 2;
      return player;
   }

   public static long getTimestamp() {
      int next = index + 33;
      counter = next % 128;
      // Trace after static init (index 100): next = 133, so counter = 5 and the branch is odd.
      // Then check = 34, so index = 34, which is even, and the timestamp is returned.
      if (next % 2 != 0) {
         long now = ElapsedClock.now();
         int check = counter + 29;
         index = check % 128;
         if (check % 2 == 0) {
            return now;
         }
         throw null;
      }
      ElapsedClock.now();
      throw null;
   }

   public static Object getFirst(List<Object> list) {
      int next = counter + 111;
      index = next % 128;
      int parity = next % 2;
      // Element 0 must be a Pair; its first field is returned on the odd branch.
      Object first = get(list, 0, Pair.class).first;
      next = index + 45;
      counter = next % 128;
      if (next % 2 != 0) {
         return first;
      }
      throw null;
   }

   public static Object registerReceiver(List<Object> list) {
      int next = index + 35;
      counter = next % 128;
      int parity = next % 2;
      // Expects the layout [Context, BroadcastReceiver, IntentFilter]; the manager passed to
      // register is resolved from the Context.
      Context context = get(list, 0, Context.class);
      BroadcastReceiver receiver = get(list, 1, BroadcastReceiver.class);
      IntentFilter filter = get(list, 2, IntentFilter.class);
      BroadcastHelper.register(BroadcastHelper.getManager(context), receiver, filter);
      next = counter + 87;
      index = next % 128;
      parity = next % 2;
      return null;
   }

   static void initKeys() {
      keyA = 40570;
      keyB = 48925;
      keyC = 33599;
      keyD = 36802;
   }

   public static Object unregisterReceiver(List<Object> list) {
      int next = index + 87;
      counter = next % 128;
      Context context;
      BroadcastReceiver receiver;
      if (next % 2 == 0) {
         context = get(list, 0, Context.class);
         receiver = get(list, 0, BroadcastReceiver.class);
      } else {
         context = get(list, 0, Context.class);
         receiver = get(list, 1, BroadcastReceiver.class);
      }
      // Unregisters the receiver from the manager resolved for the Context read above.
      BroadcastHelper.unregister(BroadcastHelper.getManager(context), receiver);
      next = index + 85;
      counter = next % 128;
      int parity = next % 2;
      return null;
   }

   private static Object resolveContext(Object[] args) {
      // args[0] must be the List that dispatch wrapped; any other type fails the cast.
      List list = (List) args[0];
      int next = counter + 97;
      index = next % 128;
      int parity = next % 2;
      Object manager = BroadcastHelper.getManager(get(list, 0, Context.class));
      next = counter + 23;
      index = next % 128;
      if (next % 2 == 0) {
         return manager;
      }
      throw null;
   }

   public static Object dispatch(List<Object> list) {
      // Wraps the list in a one-element array; the returned value is resolveContext's broadcast
      // manager for element 0.
      return dispatchArray(new Object[]{list}, -2040767341, 2040767341, (int) System.currentTimeMillis());
   }

   public static Object getSecond(List<Object> list) {
      int next = index + 25;
      counter = next % 128;
      int parity = next % 2;
      // Element 0 must be a Pair; its second field is returned on the odd branch.
      Object second = get(list, 0, Pair.class).second;
      next = index + 99;
      counter = next % 128;
      if (next % 2 != 0) {
         return second;
      }
      throw null;
   }

   public static Object dispatchArray(Object[] args, int first, int second, int third) {
      // Only the array reaches resolveContext.
      return resolveContext(args);
   }
}
