/*
 * Computes positions for the sun, the Moon and eight further bodies for the day number held in
 * Observer, keeping one result object per body in public fields. The constructor creates those
 * objects and immediately runs initSun, which also computes Observer's sidereal time. calculate
 * then processes the remaining bodies in a fixed order and reports progress to a ChartScreen.
 * Jupiter, Saturn and Uranus stop after their ecliptic coordinates, because applyPerturbation
 * first corrects them using the shared static mean anomalies and then finishes their alt-azimuth,
 * appearance and report steps.
 */
package unnamed;

/**
 * Container for the solar system -- handles state and calculations
 */
public final class SolarSystem
{

    // data for each planet and the sun
    public SunBody sun;
    /**
     * The sun and moon objects can be returned wherever a PlanetEphemeris is expected, which is
     * how getPlanet hands them out alongside the planets.
     */
    public Moon moon;
    public PlanetEphemeris mercury;
    public PlanetEphemeris venus;
    public PlanetEphemeris mars;
    public PlanetEphemeris jupiter;
    public PlanetEphemeris saturn;
    public PlanetEphemeris uranus;
    public PlanetEphemeris neptune;
    public PlanetEphemeris pluto;

    // mean anomalies of Jupiter, Saturn and Uranus, for the perturbation terms
    public static Angle jupiterMeanAnomaly;
    /**
     * These are static, so every SolarSystem instance shares them. This class only reads them,
     * inside applyPerturbation, so they must already hold the current mean anomalies when that
     * method runs.
     */
    public static Angle saturnMeanAnomaly;
    public static Angle uranusMeanAnomaly;

    /**
     * initSun runs last because it needs the sun object created above. It uses Observer.dayNumber
     * as it stands at construction, so the sun stays at that day until initSun is called again.
     */
    public SolarSystem()
    {
        sun = new SunBody();
        moon = new Moon();
        mercury = new PlanetEphemeris("Mercury");
        venus = new PlanetEphemeris("Venus");
        mars = new PlanetEphemeris("Mars");
        jupiter = new PlanetEphemeris("Jupiter");
        saturn = new PlanetEphemeris("Saturn");
        uranus = new PlanetEphemeris("Uranus");
        neptune = new PlanetEphemeris("Neptune");
        pluto = new PlanetEphemeris("Pluto");
        initSun();
    }

    // do the complete calculation
    public final void calculate(ChartScreen chart)
    {
        // Each body is run in a fixed sequence. calculate never calls initSun, so the sun and the
        // sidereal time computed there stay as they were at construction or at the last explicit
        // initSun call.
        chart.setStatus("Calculating the Moon...");
        calculateMoon();
        chart.setStatus("Calculating Mercury...");
        calculateMercury();
        chart.setStatus("Calculating Venus...");
        calculateVenus();
        chart.setStatus("Calculating Mars...");
        calculateMars();
        chart.setStatus("Calculating Jupiter...");
        calculateJupiter();
        chart.setStatus("Calculating Saturn...");
        calculateSaturn();
        chart.setStatus("Calculating Uranus...");
        calculateUranus();
        // This must come after calculateJupiter, calculateSaturn and calculateUranus, because it
        // adds to the ecliptic coordinates they leave and then completes those three planets.
        // Moved earlier, it would correct and report values from an earlier run.
        chart.setStatus("Applying Perturbation...");
        applyPerturbation();
        chart.setStatus("Calculating Neptune...");
        calculateNeptune();
        chart.setStatus("Calculating Pluto...");
        calculatePluto();
        chart.setStatus("");
        // finished is the only signal calculate gives the chart that every body, including the
        // three perturbed planets, has been processed.
        chart.finished = true;
    }

    /**
     * Apply perturbation corrections to Jupiter, Saturn, and Uranus.
     */
    private void applyPerturbation() 
    {
        //apply some corrections for Jupiter:
        Angle s = new Angle("-0.332");
        // Each correction is coefficient s times the cosine or sine of a mix of mean anomalies
        // plus a fixed phase u. s, u, v and w are reused for every term, so each term must be
        // computed and added before the next one reassigns them.
        Angle u1 = new Angle("67.6");
        Angle v1 = Arithmetic.add(Arithmetic.scale(2, jupiterMeanAnomaly), Arithmetic.scale(5, saturnMeanAnomaly));
        Angle w1 = Arithmetic.multiply(s, Trig.cosDegrees(Arithmetic.add(v1, u1)));
        // Corrections accumulate onto the stored longitude, so running applyPerturbation twice
        // without calculateJupiter in between would apply them twice.
        jupiter.eclipticLongitude = Arithmetic.sum(jupiter.eclipticLongitude, w1);
        s = new Angle("-0.056");
        Angle u2 = new Angle(21L);
        Angle v2 = Arithmetic.add(Arithmetic.scale(2, jupiterMeanAnomaly), Arithmetic.scale(2, saturnMeanAnomaly));
        Angle w2 = Arithmetic.multiply(s, Trig.cosDegrees(Arithmetic.sum(v2, u2)));
        jupiter.eclipticLongitude = Arithmetic.sum(jupiter.eclipticLongitude, w2);
        
      //now for Saturn:
        s = new Angle("0.812");
        // Saturn's first longitude correction uses the same argument and 67.6 phase as Jupiter's
        // first term, but with coefficient 0.812, so both planets move with the same periodic
        // combination.
        u1 = new Angle("67.6");
        v1 = Arithmetic.add(Arithmetic.scale(2, jupiterMeanAnomaly), Arithmetic.scale(5, saturnMeanAnomaly));
        w1 = Arithmetic.multiply(s, Trig.cosDegrees(Arithmetic.add(v1, u1)));
        saturn.eclipticLongitude = Arithmetic.sum(saturn.eclipticLongitude, w1);
        s = new Angle("-0.229");
        u2 = new Angle(2L);
        v2 = Arithmetic.add(Arithmetic.scale(2, jupiterMeanAnomaly), Arithmetic.scale(4, saturnMeanAnomaly));
        // this term is computed but not applied
        w2 = Arithmetic.multiply(s, Trig.sinDegrees(Arithmetic.add(v2, u2)));
        // The -0.02 and 0.018 terms act on Saturn's latitude rather than its longitude, one
        // through a sine and the other through a cosine.
        s = new Angle("-0.02");
        u2 = new Angle(2L);
        v2 = Arithmetic.add(Arithmetic.scale(2, jupiterMeanAnomaly), Arithmetic.scale(4, saturnMeanAnomaly));
        w2 = Arithmetic.multiply(s, Trig.sinDegrees(Arithmetic.add(v2, u2)));
        saturn.eclipticLatitude = Arithmetic.sum(saturn.eclipticLatitude, w2);
        s = new Angle("0.018");
        u2 = new Angle(49L);
        v2 = Arithmetic.add(Arithmetic.scale(2, jupiterMeanAnomaly), Arithmetic.scale(6, saturnMeanAnomaly));
        w2 = Arithmetic.multiply(s, Trig.cosDegrees(Arithmetic.add(v2, u2)));
        saturn.eclipticLatitude = Arithmetic.sum(saturn.eclipticLatitude, w2);
        
        //now for Uranus:
        s = new Angle("0.04");
        // Both Uranus terms combine Saturn's mean anomaly with two or three times Uranus's own, so
        // Jupiter's anomaly plays no part here.
        u1 = new Angle(6L);
        v1 = Arithmetic.add(saturnMeanAnomaly, Arithmetic.scale(2, uranusMeanAnomaly));
        w1 = Arithmetic.multiply(s, Trig.cosDegrees(Arithmetic.sum(v1, u1)));
        uranus.eclipticLongitude = Arithmetic.sum(uranus.eclipticLongitude, w1);
        s = new Angle("0.035");
        u1 = new Angle(33L);
        v1 = Arithmetic.add(saturnMeanAnomaly, Arithmetic.scale(3, uranusMeanAnomaly));
        w1 = Arithmetic.multiply(s, Trig.cosDegrees(Arithmetic.sum(v1, u1)));
        uranus.eclipticLongitude = Arithmetic.sum(uranus.eclipticLongitude, w1);
        
        // With the corrections in place, the three planets are finished here. visibleNow is set
        // from the altitude just computed, and an altitude of exactly zero counts as visible.
        jupiter.computeRectangular();
        Observer.computeAltAz(jupiter);
        jupiter.visibleNow = (jupiter.altitude >= 0);
        jupiter.computeAppearance();
        jupiter.buildReport();
        saturn.computeRectangular();
        Observer.computeAltAz(saturn);
        saturn.visibleNow = saturn.altitude >= 0;
        saturn.computeAppearance();
        saturn.buildReport();
        uranus.computeRectangular();
        Observer.computeAltAz(uranus);
        uranus.visibleNow = uranus.altitude >= 0;
        uranus.computeAppearance();
        uranus.buildReport();
    }

    /**
     * Initialize the sun object
     */
    public final void initSun()
    {
        // Every argument except the two zeros and the one is a base value plus a daily rate times
        // Observer.dayNumber. At day number 10000 the fifth argument is 0.016709 - 0.00001151 =
        // 0.01669749, and the last is 356.0470 + 9856.002585 = 10212.049585.
        sun.setElements(Arithmetic.zero, Arithmetic.zero, 
                        Arithmetic.sum(new Angle("282.9404"), Arithmetic.multiply(new
                            Angle("0.0000470935"), Observer.dayNumber)), 
                        Arithmetic.one, 
                        Arithmetic.add(new Angle("0.016709"), Arithmetic.multiply(new Angle("-0.000000001151"), Observer.dayNumber)), 
                        Arithmetic.sum(new Angle("356.0470"), Arithmetic.multiply(new
                            Angle("0.9856002585"), Observer.dayNumber))
                       );
        sun.computeEclipticCoords();
        // This is the only call to computeSiderealTime in this class, so the constructor's run of
        // initSun sets it before any calculate call.
        Observer.computeSiderealTime();
        sun.computeAppearance();
        Observer.computeAltAz(sun);
        // An altitude of exactly zero counts as above the horizon, as it does for the other
        // bodies.
        sun.visibleNow = sun.altitude >= 0;
        sun.buildReport();
    }

    private void calculateMoon()
    {
        // The Moon follows the same base-plus-rate pattern, but its second, fourth and fifth
        // arguments are fixed and its first decreases each day. The last argument grows by about
        // 13.06 per day, the fastest rate in this class: at day number 100 it is 115.3654 +
        // 1306.49929509 = 1421.86469509.
        moon.setElements(Arithmetic.sum(new Angle("125.1228"), Arithmetic.multiply(new
                        Angle("-0.0529538083"), Observer.dayNumber)), 
                        new Angle("5.1454"), 
                        Arithmetic.sum(new Angle("318.0634"), Arithmetic.multiply(new
                            Angle("0.1643573223"), Observer.dayNumber)), 
                        new Angle("60.2666"), new Angle("0.0549"), 
                        Arithmetic.sum(new Angle("115.3654"), Arithmetic.multiply(new
                            Angle("13.0649929509"), Observer.dayNumber))
                       );
        moon.computeEclipticCoords();
        // Only the Moon gets the extra perturbation and parallax steps. Both sit between its
        // ecliptic coordinates and its appearance, so they run before appearance and altitude are
        // computed.
        moon.applyPerturbations();
        moon.computeRectangular();
        moon.applyParallax();
        moon.computeAppearance();
        Observer.computeAltAz(moon);
        moon.visibleNow = moon.altitude >= 0;
        moon.buildReport();
    }

    private void calculateMercury()
    {
        // At day number 1000 the last argument is 168.6562 + 4092.3344368 = 4260.9906368. The
        // fourth argument stays at 0.387098 while the others drift.
        mercury.setElements(Arithmetic.sum(new Angle("48.3313"), Arithmetic.multiply(new
                    Angle("0.0000324587"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("7.0047"), Arithmetic.multiply(new
                        Angle("0.00000005"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("29.1241"), Arithmetic.multiply(new
                        Angle("0.0000101444"), Observer.dayNumber)), 
                    new Angle("0.387098"), 
                    Arithmetic.add(new Angle("0.205635"), Arithmetic.multiply(new Angle("0.000000000559"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("168.6562"), Arithmetic.multiply(new
                        Angle("4.0923344368"), Observer.dayNumber))
                   );
        // Mercury, Venus and Mars finish in their own methods because no term in applyPerturbation
        // touches them.
        mercury.computeEclipticCoords();
        mercury.computeAppearance();
        Observer.computeAltAz(mercury);
        mercury.visibleNow = mercury.altitude >= 0;
        mercury.buildReport();
    }

    private void calculateVenus()
    {
        venus.setElements(Arithmetic.sum(new Angle("76.6799"), Arithmetic.multiply(new
                    Angle("0.000024659"), Observer.dayNumber)), 
                    Arithmetic.sum(new Angle("3.3946"), Arithmetic.multiply(new
                        Angle("0.0000000275"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("54.891"), Arithmetic.multiply(new
                        Angle("0.0000138374"), Observer.dayNumber)),
                    new Angle("0.72333"),
                    Arithmetic.add(new Angle("0.006773"), Arithmetic.multiply(new Angle("-0.000000001302"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("48.0052"), Arithmetic.multiply(new
                        Angle("1.6021302244"), Observer.dayNumber))
                    );
        venus.computeEclipticCoords();
        venus.computeAppearance();
        Observer.computeAltAz(venus);
        venus.visibleNow = venus.altitude >= 0;
        venus.buildReport();
    }

    private void calculateMars()
    {
        mars.setElements(Arithmetic.sum(new Angle("49.5574"), Arithmetic.multiply(new
                    Angle("0.0000211081"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("1.8497"), Arithmetic.multiply(new
                        Angle("-0.0000000178"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("286.5016"), Arithmetic.multiply(new
                        Angle("0.0000292961"), Observer.dayNumber)),
                    new Angle("1.523688"),
                    Arithmetic.add(new Angle("0.093405"), Arithmetic.multiply(new Angle("0.000000002516"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("18.6021"), Arithmetic.multiply(new
                        Angle("0.5240207766"), Observer.dayNumber))
                    );
        mars.computeEclipticCoords();
        mars.computeAppearance();
        Observer.computeAltAz(mars);
        mars.visibleNow = mars.altitude >= 0;
        mars.buildReport();
    }

    private void calculateJupiter()
    {
        // This method stops after the ecliptic coordinates, and Saturn's and Uranus's do the same.
        // applyPerturbation later corrects them and runs the rectangular, altitude, appearance and
        // report steps, so calling this method alone leaves Jupiter's report from an earlier run.
        jupiter.setElements(Arithmetic.sum(new Angle("100.4542"), Arithmetic.multiply(new
                    Angle("0.000027685"), Observer.dayNumber)), 
                    Arithmetic.sum(new Angle("1.303"), Arithmetic.multiply(new
                        Angle("-0.0000001557"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("273.8777"), Arithmetic.multiply(new
                        Angle("0.0000164505"), Observer.dayNumber)),
                    new Angle("5.20256"),
                    Arithmetic.add(new Angle("0.048498"), Arithmetic.multiply(new Angle("0.000000004469"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("19.895"), Arithmetic.multiply(new
                        Angle("0.0830853001"), Observer.dayNumber))
                    );
        jupiter.computeEclipticCoords();
    }

    private void calculateSaturn()
    {
        saturn.setElements(Arithmetic.sum(new Angle("113.6634"), Arithmetic.multiply(new
                    Angle("0.000023898"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("2.4886"), Arithmetic.multiply(new
                        Angle("-0.0000001081"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("339.3939"), Arithmetic.multiply(new
                        Angle("0.0000297661"), Observer.dayNumber)),
                    new Angle("9.55475"),
                    Arithmetic.add(new Angle("0.055546"), Arithmetic.multiply(new Angle("-0.000000009499"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("316.967"), Arithmetic.multiply(new
                        Angle("0.0334442282"), Observer.dayNumber))
                    );
        saturn.computeEclipticCoords();
    }

    private void calculateUranus()
    {
        // Unlike the inner planets, Uranus's fourth argument also drifts with the day number, as
        // Neptune's does.
        uranus.setElements(Arithmetic.sum(new Angle("74.0005"), Arithmetic.multiply(new
                    Angle("0.000013978"), Observer.dayNumber)), 
                    Arithmetic.sum(new Angle("0.7733"), Arithmetic.multiply(new
                        Angle("0.000000019"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("96.6612"), Arithmetic.multiply(new
                        Angle("0.000030565"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("19.18171"), Arithmetic.multiply(new
                        Angle("-0.0000000155"), Observer.dayNumber)),
                    Arithmetic.add(new Angle("0.047318"), Arithmetic.multiply(new Angle("0.00000000745"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("142.5905"), Arithmetic.multiply(new
                        Angle("0.011725806"), Observer.dayNumber))
                    );
        uranus.computeEclipticCoords();
    }
    
    private void calculateNeptune()
    {
        // Neptune is computed after applyPerturbation and receives no correction from it.
        neptune.setElements(Arithmetic.sum(new Angle("131.7806"), Arithmetic.multiply(new
                    Angle("0.000030173"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("1.77"), Arithmetic.multiply(new
                        Angle("-0.000000255"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("272.8461"), Arithmetic.multiply(new
                        Angle("-0.000006027"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("30.05826"), Arithmetic.multiply(new
                        Angle("0.00000003313"), Observer.dayNumber)),
                    Arithmetic.add(new Angle("0.008606"), Arithmetic.multiply(new Angle("0.00000000215"), Observer.dayNumber)),
                    Arithmetic.sum(new Angle("260.2471"), Arithmetic.multiply(new
                        Angle("0.005995147"), Observer.dayNumber))
                    );
        neptune.computeEclipticCoords();
        neptune.computeAppearance();
        Observer.computeAltAz(neptune);
        neptune.visibleNow = neptune.altitude >= 0;
        neptune.buildReport();
    }

    private void calculatePluto()
    {
        // Pluto skips setElements and computeEclipticCoords. Its longitude, latitude and radius
        // come from sums of sine and cosine terms in multiples of p, plus terms in s + p, each
        // added to a starting value.
        Angle s =
            Arithmetic.sum(new Angle("50.03"),
                Arithmetic.multiply(new Angle("0.033459652"), Observer.dayNumber)
            );
        Angle p =
            Arithmetic.sum(new Angle("238.95"),
                Arithmetic.multiply(new Angle("0.003968789"), Observer.dayNumber)
            );
        Angle longitude, latitude, radius;

        // compute longitude
        longitude = Arithmetic.sum(new Angle("238.9508"),
                Arithmetic.multiply(new Angle("0.00400703"), Observer.dayNumber)
            );
        // At day number 0, p = 238.95, whose sine is about -0.857 and cosine about -0.516. This
        // first harmonic therefore adds about 16.96 - 10.24 = 6.72 to the base 238.9508.
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-19.799"), Trig.sinDegrees(p)),
                    Arithmetic.multiply(new Angle("19.848"), Trig.cosDegrees(p))
                )
            );
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                   Arithmetic.multiply(new Angle("0.897"), Trig.sinDegrees(Arithmetic.scale(2, p))),
                   Arithmetic.multiply(new Angle("-4.956"), Trig.cosDegrees(Arithmetic.scale(2, p)))
                )
            );
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("0.61"), Trig.sinDegrees(Arithmetic.scale(3, p))),
                    Arithmetic.multiply(new Angle("1.211"), Trig.cosDegrees(Arithmetic.scale(3, p)))
                )
            );
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-0.341"), Trig.sinDegrees(Arithmetic.scale(4, p))),
                    Arithmetic.multiply(new Angle("-0.19"), Trig.cosDegrees(Arithmetic.scale(4, p)))
                )
            );
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("0.128"), Trig.sinDegrees(Arithmetic.scale(5, p))),
                    Arithmetic.multiply(new Angle("-0.034"), Trig.cosDegrees(Arithmetic.scale(5, p)))
                )
            );
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-0.038"), Trig.sinDegrees(Arithmetic.scale(6, p))),
                    Arithmetic.multiply(new Angle("0.031"), Trig.cosDegrees(Arithmetic.scale(6, p)))
                )
            );
        // Only this last longitude term mixes s with p. Apart from it, s appears only in the final
        // latitude term.
        longitude = Arithmetic.sum(longitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("0.02"), Trig.sinDegrees(Arithmetic.add(s, p))),
                    Arithmetic.multiply(new Angle("-0.01"), Trig.cosDegrees(Arithmetic.add(s, p)))
                )
            );
        
        // compute latitude
        latitude = new Angle("-3.9082");
        // Latitude starts from the constant -3.9082 with no daily drift, and its s + p term has
        // only a cosine part.
        latitude = Arithmetic.sum(latitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-5.453"), Trig.sinDegrees(p)),
                    Arithmetic.multiply(new Angle("-14.975"), Trig.cosDegrees(p))
                )
            );
        latitude = Arithmetic.sum(latitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("3.527"), Trig.sinDegrees(Arithmetic.scale(2, p))),
                    Arithmetic.multiply(new Angle("1.673"), Trig.cosDegrees(Arithmetic.scale(2, p)))
                )
            );
        latitude = Arithmetic.sum(latitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-1.051"), Trig.sinDegrees(Arithmetic.scale(3, p))),
                    Arithmetic.multiply(new Angle("0.328"), Trig.cosDegrees(Arithmetic.scale(3, p)))
                )
            );
        latitude = Arithmetic.sum(latitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("0.179"), Trig.sinDegrees(Arithmetic.scale(4, p))),
                    Arithmetic.multiply(new Angle("-0.292"), Trig.cosDegrees(Arithmetic.scale(4, p)))
                )
            );
        latitude = Arithmetic.sum(latitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("0.019"), Trig.sinDegrees(Arithmetic.scale(5, p))),
                    Arithmetic.multiply(new Angle("0.1"), Trig.cosDegrees(Arithmetic.scale(5, p)))
                )
            );
        latitude = Arithmetic.sum(latitude,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-0.031"), Trig.sinDegrees(Arithmetic.scale(6, p))),
                    Arithmetic.multiply(new Angle("-0.026"), Trig.cosDegrees(Arithmetic.scale(6, p)))
                )
            );
        latitude= Arithmetic.sum(latitude,
                Arithmetic.multiply(new Angle("0.011"), Trig.cosDegrees(Arithmetic.add(s, p)))
            );
        
        // compute radius vector
        radius = new Angle("40.72");
        // The radius series starts from 40.72 and uses three harmonics of p, against six for
        // longitude and latitude.
        radius = Arithmetic.sum(radius,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("6.68"), Trig.sinDegrees(p)),
                    Arithmetic.multiply(new Angle("6.9"), Trig.cosDegrees(p))
                )
            );
        radius = Arithmetic.sum(radius,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("-1.18"), Trig.sinDegrees(Arithmetic.scale(2, p))),
                    Arithmetic.multiply(new Angle("-0.03"), Trig.cosDegrees(Arithmetic.scale(2, p)))
                )
            );
        radius = Arithmetic.sum(radius,
                Arithmetic.sum(
                    Arithmetic.multiply(new Angle("0.15"), Trig.sinDegrees(Arithmetic.scale(3, p))),
                    Arithmetic.multiply(new Angle("-0.14"), Trig.cosDegrees(Arithmetic.scale(3, p)))
                )
            );
        
        // These fields are filled directly, so computeRectangular works from the series values
        // rather than from orbital elements.
        pluto.eclipticLongitude = longitude;
        pluto.eclipticLatitude = latitude;
        pluto.radiusVector = radius;
        pluto.computeRectangular();
        pluto.computeAppearance();
        // These are set after computeAppearance, so any diameter that call left is replaced by the
        // fixed 0.13 for both axes before buildReport runs.
        pluto.equatorialDiameter = pluto.polarDiameter = new Angle("0.13");
        Observer.computeAltAz(pluto);
        if (pluto.altitude < 0)
            pluto.visibleNow = false;
        pluto.buildReport();
    }
    
    public final PlanetEphemeris getPlanet(String planetName)
    {
        // Lowercasing makes the match case-insensitive, so "Mercury" and "MERCURY" both reach the
        // mercury field. It uses the default locale, and a null name throws NullPointerException
        // here.
        planetName = planetName.toLowerCase();
        if (planetName.equals("sun"))
        {
            return sun;
        }
        else if (planetName.equals("moon"))
        {
            return moon;
        }
        else if (planetName.equals("mercury"))
        {
            return mercury;
        }
        else if (planetName.equals("venus"))
        {
            return venus;
        }
        else if (planetName.equals("mars"))
        {
            return mars;
        }
        else if (planetName.equals("jupiter"))
        {
            return jupiter;
        }
        else if (planetName.equals("saturn"))
        {
            return saturn;
        }
        else if (planetName.equals("uranus"))
        {
            return uranus;
        }
        else if (planetName.equals("neptune"))
        {
            return neptune;
        }
        else if (planetName.equals("pluto"))
        {
            return pluto;
        }
        else
        {
            // Unknown names return null, so callers must check the result before using it.
            return null;
        }
    }
}
