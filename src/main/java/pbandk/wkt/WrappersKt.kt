package pbandk.wkt
