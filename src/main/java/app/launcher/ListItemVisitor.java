/*
 * Callback that receives a ListIterator over Lottie Content items.
 */
package app.launcher;

import com.airbnb.lottie.animation.content.Content;
import java.util.ListIterator;

public interface ListItemVisitor {
   void visit(ListIterator<Content> iterator);
}
