package nl.q42.widm.api.domain.v1

import pbandk.ListWithSize

// Decoder field handler that collects the repeated news items of field 1
internal inline fun itemsUnknownField(crossinline items: () -> ListWithSize.Builder<NewsItem>?, crossinline setItems: (ListWithSize.Builder<NewsItem>) -> Unit) : (Int, Any) -> Unit = { fieldNum, fieldVal -> when(fieldNum) { 1 -> setItems ((items() ?: ListWithSize.Builder<NewsItem>()).apply { addAll(fieldVal as Sequence<NewsItem>) }) } }
