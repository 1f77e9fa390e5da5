// Stand-in for JEI (host): an ingredient value.
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
    T getIngredient();
}
