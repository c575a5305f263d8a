package com.brarofen.p4.app.freetraffic.app;
