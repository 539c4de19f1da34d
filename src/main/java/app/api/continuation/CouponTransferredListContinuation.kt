package app.api.continuation
