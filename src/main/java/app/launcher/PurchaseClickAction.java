package app.launcher;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The pro button's click (ImageLoader.PurchaseButtonData.onClick): opens the plan sheet from where pro was offered. */
public final class PurchaseClickAction implements Function1<View, Unit> {
    public final BottomSheetController.Controller controller;

    public PurchaseClickAction(BottomSheetController.Controller controller) {
        this.controller = controller;
    }

    @Override
    public Unit invoke(View view) {
        // The clicked view is handed on as where pro was offered.
        controller.openSheet(view);
        // Unit.INSTANCE is the required return of Function1<View, Unit>.
        return Unit.INSTANCE;
    }
}
