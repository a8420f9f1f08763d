/*
 * A view that draws each model state it is handed through renderModel.
 */
package mvi

interface ModelRenderer<M> {
    fun renderModel(model: M)
}
