package obnerio.wkt
