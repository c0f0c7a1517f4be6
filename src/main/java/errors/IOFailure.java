/*
 * Checked IOException subtype with message, message-and-cause and cause-only constructors.
 */
package errors;

import java.io.IOException;

public final class IOFailure extends IOException {
   public IOFailure(String message) {
      super(message);
   }

   public IOFailure(String message, Throwable cause) {
      super(message, cause);
   }

   public IOFailure(Throwable cause) {
      super(cause);
   }
}
