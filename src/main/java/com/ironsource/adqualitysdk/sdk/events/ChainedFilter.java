/*
 * Checks an InvocationResult against an optional type test and, when it passes, forwards it to an
 * optional CommandHandler. Builder fills in one ChainedFilter: each when* call replaces the
 * matcher, so the last one wins, and setSuccessor sets the handler. Each matcher compares its
 * stored Class with either the result's runtime value or its descriptor type. With neither matcher
 * nor successor set, process accepts everything.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.ArrayList;
import java.util.List;

public final class ChainedFilter {
   private CommandHandler successor;
   private Matcher2 matcher;

   /**
    * Returns false as soon as the matcher rejects the result; otherwise returns the successor's
    * handled flag, or true if there is no successor.
    */
   public final boolean process(InvocationResult result, Session2 session, CallbackContext context, List<Object> args) {
      Matcher2 current = this.matcher;
      if (current != null && !current.matches(result)) {
         return false;
      }
      if (this.successor != null) {
         // Copies args so that putting the result first does not change the caller's list; the
         // handler receives [result, arg0, arg1, ...].
         List handlerArgs = new ArrayList<>(args);
         handlerArgs.add(0, result);
         return this.successor.handle(session, context, handlerArgs).isHandled();
      }
      return true;
   }

   static final class InstanceMatcher extends ChainedFilter.Matcher2 {
      InstanceMatcher(Class type) {
         super(type);
      }

      @Override
      final boolean matches(InvocationResult result) {
         // Tests the runtime value, so subclasses and implementing types also match; a null value
         // fails isInstance.
         return this.getType2().isInstance(result.getValue());
      }
   }

   static final class ExactTypeMatcher extends ChainedFilter.Matcher2 {
      ExactTypeMatcher(Class type) {
         super(type);
      }

      @Override
      public final boolean matches(InvocationResult result) {
         // Requires the descriptor type to be exactly the configured class; a subclass fails.
         return this.getType2().equals(result.getDescriptor().getType());
      }
   }

   static final class AssignableMatcher extends ChainedFilter.Matcher2 {
      AssignableMatcher(Class type) {
         super(type);
      }

      @Override
      public final boolean matches(InvocationResult result) {
         // Passes when the descriptor type is the configured class or a subtype; for example,
         // Object accepts any descriptor type.
         return this.getType2().isAssignableFrom(result.getDescriptor().getType());
      }
   }

   abstract static class Matcher2 {
      private Class type;

      Matcher2(Class type) {
         this.type = type;
      }

      abstract boolean matches(InvocationResult result);

      final Class getType2() {
         return this.type;
      }
   }

   public static final class Builder {
      /**
       * Every builder call changes this single instance, and getRule returns it as is, so builder
       * calls made after getRule still change the returned rule.
       */
      private ChainedFilter rule = new ChainedFilter();

      public final ChainedFilter.Builder whenAssignableTo(Class type) {
         rule.matcher = new ChainedFilter.AssignableMatcher(type);
         return this;
      }

      public final ChainedFilter getRule() {
         return this.rule;
      }

      public final ChainedFilter.Builder whenInstanceOf(Class type) {
         rule.matcher = new ChainedFilter.InstanceMatcher(type);
         return this;
      }

      public final ChainedFilter.Builder setSuccessor(CommandHandler handler) {
         rule.successor = handler;
         return this;
      }

      public final ChainedFilter.Builder whenExactType(Class type) {
         rule.matcher = new ChainedFilter.ExactTypeMatcher(type);
         return this;
      }
   }
}
