/*
 * Gives typed access to private state of the starter selection screen, its categories and its
 * widgets. Every getter and setter goes through field, which looks the field up by name on the
 * object's own runtime class and makes it accessible, and get, which reads it. setWidgetPokemon
 * chains the two: it first reads the widget object out of the screen, then writes that widget's
 * pokemon field. A missing field surfaces as NoSuchFieldException and a field of another type as
 * ClassCastException, both to the caller.
 */
package de.daldevo.cobbleshinypreview.preview;

import com.cobblemon.mod.common.config.starter.RenderableStarterCategory;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads and writes the private fields of Cobblemon's StarterSelectionScreen, of its categories and
 * of its widgets, by their names.
 */
public final class StarterScreenReflection {
    private StarterScreenReflection() {
    }

    @SuppressWarnings("unchecked")
    public static List<RenderableStarterCategory> getCategories(Object screen) throws ReflectiveOperationException {
        return (List<RenderableStarterCategory>) get(screen, "categories");
    }

    @SuppressWarnings("unchecked")
    public static List<RenderablePokemon> getPokemonList(RenderableStarterCategory category) throws ReflectiveOperationException {
        return (List<RenderablePokemon>) get(category, "pokemon");
    }

    public static RenderableStarterCategory getCurrentCategory(Object screen) throws ReflectiveOperationException {
        return (RenderableStarterCategory) get(screen, "currentCategory");
    }

    public static int getCurrentSelection(Object screen) throws ReflectiveOperationException {
        // The field is read as a boxed Integer, so this cast unboxes it.
        return (int) get(screen, "currentSelection");
    }

    public static void setCurrentPokemon(Object screen, RenderablePokemon pokemon) throws ReflectiveOperationException {
        field(screen, "currentPokemon").set(screen, pokemon);
    }

    /**
     * Sets the field "pokemon" of the widget held in the screen's field widgetFieldName.
     */
    public static void setWidgetPokemon(Object screen, String widgetFieldName, RenderablePokemon pokemon) throws ReflectiveOperationException {
        // The widget is read from the screen on each call, so a widget replaced after init is
        // still the one written; a null widget gives NullPointerException in field.
        Object widget = get(screen, widgetFieldName);
        field(widget, "pokemon").set(widget, pokemon);
    }

    private static Object get(Object target, String name) throws ReflectiveOperationException {
        return field(target, name).get(target);
    }

    private static Field field(Object target, String name) throws NoSuchFieldException {
        // getDeclaredField searches only the runtime class itself, so a field declared in a
        // superclass is not found and gives NoSuchFieldException. The lookup is repeated on every
        // call rather than cached.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
